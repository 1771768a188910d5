/*
 * Message of the device and app details sent with each request. It holds the package name, app and
 * OS versions, device model, language and a web flag, as fields 1 to 6.
 */
package app.proto;

/** Device and app details that each request carries (filled by ParamsProvider). */
public final class ClientInfo extends ProtoMessage {
    public static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();
    public int bitField;
    public String packageName = "";
    public int appVersion;
    public int osVersion;
    public String model = "";
    public String language = "";
    public boolean web;

    @Override
    protected String schema() {
        return "bitField 1:packageName 2:appVersion 3:osVersion 4:model 5:language 6:web";
    }
}
