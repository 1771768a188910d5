package app.ads;

/**
 * Pairs an ad's content (a ContentHolder of kind 22) with its image URL. Size and style are
 * passed to ImageSizer.
 */
public final class NativeAd extends ImageSizer {
        public final String imageUrl;
        public final ContentHolder content;

        public NativeAd(ContentHolder content, String imageUrl, AdStyle config,
                int width, int height) {
            super(width, height, config);
            this.content = content;
            this.imageUrl = imageUrl;
        }
    }
