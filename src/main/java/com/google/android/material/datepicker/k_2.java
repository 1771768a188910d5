package com.google.android.material.datepicker;

/**
 * The install referrer as InstallReferrerStore read it (the SDK's own holder, merged under this
 * package): k the referrer click time and l the install begin time, both in seconds, and m the
 * referrer string.
 */
public final class k_2 {
    public final int k;
    public final int l;
    public final Object m;

    public k_2(int clickSeconds, int installBeginSeconds, String referrer) {
        this.k = clickSeconds;
        this.l = installBeginSeconds;
        this.m = referrer;
    }
}
