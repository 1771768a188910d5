package app.ads;

/**
 * Pairs a native ad's content (a ContentHolder) with its headline. Size and style are passed
 * to ImageSizer.
 */
public final class NativeAd extends ImageSizer {
        public final String headline;
        public final ContentHolder nativeAd;

        public NativeAd(ContentHolder nativeAd, String headline, AdStyle config,
                int width, int height) {
            super(width, height, config);
            this.nativeAd = nativeAd;
            this.headline = headline;
        }
    }
