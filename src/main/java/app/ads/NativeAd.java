package app.ads;

import com.google.android.gms.internal.ads.xd;

/**
 * Pairs an xd object with its headline. Size and style are passed to ImageSizer.
 */
public final class NativeAd extends ImageSizer {
        public final String headline;
        public final xd nativeAd;

        public NativeAd(xd nativeAd, String headline, AdStyle config,
                int width, int height) {
            super(width, height, config);
            this.nativeAd = nativeAd;
            this.headline = headline;
        }
    }
