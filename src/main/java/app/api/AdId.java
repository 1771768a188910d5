/*
 * Value object for ad unit ids. Two ids are equal only when both name and the interstitial flag
 * match, and the hash uses the name alone, which stays consistent with that equality.
 */
package app.api;

import java.io.Serializable;

/**
 * An ad unit id as the app or the server names it. value is the number of a numeric id, else 0;
 * interstitial tells whether the id may be used for interstitials.
 */
public final class AdId implements Serializable {
    public final String name;
    public final int value;
    public final boolean interstitial;

    public AdId(String name, boolean interstitial) {
        this.name = name;
        this.interstitial = interstitial;
        // The regex allows at most nine digits, so parseInt never overflows. For example, "123"
        // gives 123, while "1234567890" or "ab12" give 0.
        this.value = name.matches("\\d{1,9}") ? Integer.parseInt(name) : 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdId && ((AdId) other).name.equals(name) && ((AdId) other).interstitial == interstitial;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
