/*
 * Message wrapping a call: the method name, the encoded request bytes, a version, and a signature
 * with its own version. It is built through SignedRequestBuilder.
 */
package adsigning;

import app.proto.MessageBuilder;
import app.proto.ProtoMessage;

/** Envelope of every request: the called method, the encoded request message and its signature (flags 16 and 32). */
public final class SignedRequest extends ProtoMessage {
    public static final SignedRequest DEFAULT_INSTANCE = new SignedRequest();
    public int flags;
    public String method = "";
    public byte[] payload = new byte[0];
    public int version;
    /**
     * In the schema a '-' stands between fields 3 and 5, so signature is field 5 and no Java field
     * takes field 4.
     */
    public long signature;
    public int signatureVersion;

    @Override
    protected String schema() {
        return "flags 1:method 2:payload 3:version - 5:signature 6:signatureVersion";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new SignedRequestBuilder();
    }
}
