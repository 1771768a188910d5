/*
 * Holds a text ad's title, description and click listener, passing width, height and style to its
 * ImageSizer superclass.
 */
package app.ads;

public final class TextAd extends ImageSizer {

        public final String description;
        public final String title;
        public final BannerClickListener clickListener;

        public TextAd(String title, String description, AdStyle config,
                int width, int height, BannerClickListener clickListener) {
            super(width, height, config);
            this.title = title;
            this.description = description;
            this.clickListener = clickListener;
        }
    }
