package app.ads;

import com.google.android.gms.internal.ads.xd;

/**
 * Pairs an ad's content (an xd of kind 22) with its image URL. Size and style are passed to
 * ImageSizer.
 */
public final class NativeAd extends ImageSizer {
        public final String imageUrl;
        public final xd content;

        public NativeAd(xd content, String imageUrl, AdStyle config,
                int width, int height) {
            super(width, height, config);
            this.content = content;
            this.imageUrl = imageUrl;
        }
    }
