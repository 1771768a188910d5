/*
 * Config answer message holding one nested SettingsResponse. flags records its presence, and
 * DEFAULT_INSTANCE is the shared default.
 */
package app.proto;

/** Answer to the config ("ai") call; flag 1 marks remoteConfig present. */
public final class ConfigResponse extends ProtoMessage {
    public static final ConfigResponse DEFAULT_INSTANCE = new ConfigResponse();
    public int flags;
    public SettingsResponse remoteConfig;

    @Override
    protected String schema() {
        return "flags 1:remoteConfig";
    }
}
