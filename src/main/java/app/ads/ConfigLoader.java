package app.ads;

public final class ConfigLoader extends app.core.BackgroundTask {
    public final admodel.ConfigRequest request;

    public ConfigLoader(admodel.ConfigRequest configRequest) {
        this.request = configRequest;
    }

    /**
     * Any exception while sending or parsing is printed and turned into null, which onResult
     * ignores.
     */
    @Override
    public final Object doInBackground() {
        try {
            app.ads.RequestFactory factory = RequestProvider.getRequestFactory();
            admodel.ConfigRequest configRequest = this.request;
            protolite.ConfigResponseBuilder parser = admodel.ConfigResponse.DEFAULT_INSTANCE.newBuilder();
            byte[] bArrSend = factory.send(configRequest, "ai");
            // A null reply from send gives a null result instead of being parsed.
            return (admodel.ConfigResponse) (bArrSend == null ? null : ((protolite.ResponseParser) parser).parse(bArrSend));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        admodel.ConfigResponse response = (admodel.ConfigResponse) obj;
        // Settings are applied only when there is a response and bit 1 of its flags is set.
        if (response == null || (response.flags & 1) != 1) {
            return;
        }
        RemoteSettings remoteSettings = SettingsHolder.instance;
        admodel.RemoteConfig remoteConfig = response.remoteConfig;
        // A response without a remote config still applies the default instance.
        if (remoteConfig == null) {
            remoteConfig = admodel.RemoteConfig.DEFAULT_INSTANCE;
        }
        remoteSettings.applyRemoteSettings(remoteConfig);
    }
}
