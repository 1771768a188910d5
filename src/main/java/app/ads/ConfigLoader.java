/*
 * Fetches a remote configuration on a background thread and applies it on the result.
 * doInBackground sends the stored stats request through the shared RequestFactory under "ai" and
 * parses the reply bytes as a ConfigResponse. It yields null when there is no reply or when any
 * exception is thrown. onResult passes the response's settings to the shared RemoteSettings.
 */
package app.ads;

public final class ConfigLoader extends app.core.BackgroundTask {
    public final stats.Stats request;

    public ConfigLoader(stats.Stats configRequest) {
        this.request = configRequest;
    }

    @Override
    public final Object doInBackground() {
        try {
            RequestFactory factory = RequestFactory.getInstance();
            app.proto.MessageParser parser = app.proto.ConfigResponse.DEFAULT_INSTANCE.getParser();
            byte[] bytes = factory.send(request, "ai");
            return (app.proto.ConfigResponse) (bytes == null ? null : parser.parseFrom(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        app.proto.ConfigResponse response = (app.proto.ConfigResponse) obj;
        // A null response, or one whose lowest flag bit is clear, leaves the current settings
        // unchanged.
        if (response == null || (response.flags & 1) != 1) {
            return;
        }
        RemoteSettings remoteSettings = SettingsHolder.instance;
        app.proto.SettingsResponse remoteConfig = response.remoteConfig;
        // A missing settings message is swapped for the default instance, so a flagged response
        // with no settings still applies the defaults.
        if (remoteConfig == null) {
            remoteConfig = app.proto.SettingsResponse.DEFAULT_INSTANCE;
        }
        remoteSettings.applyRemoteSettings(remoteConfig);
    }
}
