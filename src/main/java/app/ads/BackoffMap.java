package app.ads;

import java.util.HashMap;

/**
 * A DelayTracker's entries: ad id to {failures in a row, end of the wait in elapsed-realtime ms}.
 */
public final class BackoffMap extends HashMap {
}
