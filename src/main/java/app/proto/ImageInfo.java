/*
 * Message holding one image url, with a shared default instance.
 */
package app.proto;

/** An image of an ad. */
public final class ImageInfo extends ProtoMessage {
    public static final ImageInfo DEFAULT_INSTANCE = new ImageInfo();
    public int bitField;
    public String url = "";

    @Override
    protected String schema() {
        return "bitField 1:url";
    }
}
