/*
 * A switch from numeric text id to a fixed text. An id without a case, such as 5 or 27, returns an
 * empty string, so callers never get an exception for an unknown id.
 */
package app.ads;

/**
 * The texts the SDK shows in its own screens, by id. Only English texts ship, so every language
 * gets them.
 */
public abstract class Strings {
    public static String get(int id, String language) {
        switch (id) {
            // 0 to 3 head a text banner, 4, 23 and 24 label its button (BannerFactory).
            case 0:
                return "Free apps for you";
            case 1:
                return "Recommended apps";
            case 2:
                return "More great apps";
            case 3:
                return "Top free apps";
            case 4:
                return "Show";
            case 23:
                return "Install";
            case 24:
                return "Get";
            // 17 is a short note on why ads are shown.
            case 17:
                return "Ads like this one keep the app free.";
            // 25 and 26 cover the loading and load-failure states; RedirectScreen uses 26 as its
            // hidden error text.
            case 25:
                return "Loading...";
            case 26:
                return "The page could not be loaded.";
            default:
                return "";
        }
    }
}
