/*
 * Binds a default instance to ProtoMessage.parseFrom, so each message type has a parser that
 * yields its own type.
 */
package app.proto;

/** Parses bytes into a new message of its default instance's type. */
public final class MessageParser {
    public final ProtoMessage defaultInstance;

    public MessageParser(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public ProtoMessage parseFrom(byte[] bytes) throws ProtoParseException {
        return ProtoMessage.parseFrom(defaultInstance, bytes);
    }
}
