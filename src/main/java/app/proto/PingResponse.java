/*
 * Ping answer message holding the SettingsResponse to apply, with its presence kept in bitField.
 */
package app.proto;

/** The server's answer to a ping: the settings to apply. */
public final class PingResponse extends ProtoMessage {
    public static final PingResponse DEFAULT_INSTANCE = new PingResponse();
    public int bitField;
    public SettingsResponse config;

    @Override
    protected String schema() {
        return "bitField 1:config";
    }
}
