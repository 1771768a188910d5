/*
 * Request message with client info, request type, tag and layout type. Each "-" in the schema
 * skips a field number, so layoutType is field 7. newBuilder starts from the shared default.
 */
package app.proto;

/** Request for ads ("ba" call) of one layout type and tag. */
public final class AdRequest extends ProtoMessage {
    public static final AdRequest DEFAULT_INSTANCE = new AdRequest();
    public int presenceBits;
    public ClientInfo clientInfo;
    public int requestType;
    public String tag = "";
    public int layoutType;

    public static AdRequestBuilder newBuilder() {
        return (AdRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected String schema() {
        return "presenceBits 1:clientInfo 2:requestType 3:tag - - - 7:layoutType";
    }

    @Override
    protected MessageBuilder newBuilderForType() {
        return new AdRequestBuilder();
    }
}
