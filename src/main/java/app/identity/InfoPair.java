/*
 * Immutable pair of the advertising id string and the limit-tracking flag.
 */
package app.identity;

/**
 * The advertising id (first) and whether the user limits ad tracking (second).
 */
public final class InfoPair {
    public final String first;
    public final boolean second;

    public InfoPair(String first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
