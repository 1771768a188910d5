/*
 * Builds a fallback SampleRate from two remote settings through the message builder.
 */
package adutil;

import admodel.SampleRate;
import app.ads.RemoteSettings;

/**
 * The sample rate an interstitial event uses when it brings none of its own: the interval (in
 * seconds) from the remote setting intervalKey, defaultInterval when unset, and the probability
 * from the remote setting rateKey, 1 when unset.
 */
public abstract class SampleDefaults {

    public static SampleRate getSample(String intervalKey, int defaultInterval, String rateKey) {
        // RemoteSettings.getInt takes the default first and the key second, while getDouble takes
        // the key first. With intervalKey unset and defaultInterval 60, the result has interval 60
        // and rate 1.0.
        return (SampleRate) SampleRate.DEFAULT_INSTANCE.createBuilder()
                .set("interval", RemoteSettings.getInt(defaultInterval, intervalKey))
                .set("rate", RemoteSettings.getDouble(rateKey, 1.0d))
                .build();
    }
}
