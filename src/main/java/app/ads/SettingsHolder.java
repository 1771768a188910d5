package app.ads;

/**
 * Holds the shared {@link RemoteSettings} instance.
 */
public abstract class SettingsHolder {
    /**
     * Built on first use of this class, reading the stored timestamps from sdk prefs.
     */
    public static final RemoteSettings instance = new RemoteSettings();
}
