/*
 * Immutable value holder whose three fields are set once in the constructor; times are kept as int
 * seconds, not long milliseconds.
 */
package app.ads;

/**
 * The install referrer as InstallReferrerStore read it: the referrer click time and the install
 * begin time, both in seconds, and the referrer string.
 */
public final class ReferrerDetails {
    public final int clickSeconds;
    public final int installBeginSeconds;
    public final String referrer;

    public ReferrerDetails(int clickSeconds, int installBeginSeconds, String referrer) {
        this.clickSeconds = clickSeconds;
        this.installBeginSeconds = installBeginSeconds;
        this.referrer = referrer;
    }
}
