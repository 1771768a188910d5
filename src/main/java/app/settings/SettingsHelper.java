package app.settings;

/**
 * Held by RemoteSettings; no member of it is used in this program.
 */
public final class SettingsHelper {
}
