/*
 * Process-wide singleton whose jobId stays null until the app sets it; getInstance always returns
 * the same object.
 */
package app.ads;

/**
 * The SDK's configuration by the app: jobId is the JobScheduler id the app chose, null for the
 * SDK's default.
 */
public final class SdkConfig {
    public static final SdkConfig instance = new SdkConfig();
    public Integer jobId;

    public static SdkConfig getInstance() {
        return instance;
    }
}
