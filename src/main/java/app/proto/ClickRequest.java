/*
 * Click report message whose only field is the client info; its builder type is
 * ClickRequestBuilder.
 */
package app.proto;

/** Report of a click on an ad. */
public final class ClickRequest extends ProtoMessage {
    public int presenceBits;
    public ClientInfo clientInfo;

    @Override
    protected String schema() {
        return "presenceBits 1:clientInfo";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new ClickRequestBuilder();
    }
}
