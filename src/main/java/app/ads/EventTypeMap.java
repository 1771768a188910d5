/*
 * Lookup table, indexed by an event's ordinal, that AdEventNotifier uses to pick its handling
 * case.
 */
package app.ads;

/**
 * Maps an ad event's ordinal (CREATED, CREATION_FAILED, DISMISSED, AD_CLICKED) to the case that
 * AdEventNotifier handles it in: 1 opened, 2 failed or closed, 3 clicked, 4 closed. The interstitial
 * event types (USER_COMEBACK, ACTIVITY_STARTED) use the first two entries.
 */
public abstract class EventTypeMap {
    /**
     * DISMISSED (index 2) gives 4 and AD_CLICKED (index 3) gives 3.
     */
    public static final int[] ordinals = {1, 2, 4, 3};
}
