package model;

/**
 * Where an offerwall or interstitial screen was opened from; id is its number in the screen's
 * arguments ("src") and in the offerwall request.
 */
public enum AdSource {
    DIRECT(1),
    BANNER(2),
    SKIPPED_INTERSTITIAL(3),
    USER_COMEBACK_INTERSTITIAL_EVENT(4),
    ACTIVITY_STARTED_INTERSTITIAL_EVENT(5),
    NO_PLAY_STORE(6);

    public final int id;

    AdSource(int id) {
        this.id = id;
    }

    /**
     * Null for a number no source has.
     */
    public static AdSource fromValue(int id) {
        for (AdSource source : values()) {
            if (source.id == id) {
                return source;
            }
        }
        return null;
    }
}
