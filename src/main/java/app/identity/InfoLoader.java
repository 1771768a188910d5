/*
 * Turns the SDK's advertising id lookup into an InfoPair of the id and the tracking flag. Any
 * failure comes back wrapped in LoadException.
 */
package app.identity;

import android.content.Context;

import app.ads.AlertMatcher;
import app.ads.AssetCacheFetcher;
import app.errors.LoadException;

/**
 * Reads the advertising id through the SDK's binding of the identifier service
 * (AssetCacheFetcher.getAdvertisingIdInfo); blocks, so it is called off the main thread.
 */
public abstract class InfoLoader {

    public static InfoPair load(Context context) throws LoadException {
        try {
            AlertMatcher info = AssetCacheFetcher.getAdvertisingIdInfo();
            return new InfoPair(info.text, info.flag);
        } catch (Throwable th) {
            throw new LoadException(th);
        }
    }
}
