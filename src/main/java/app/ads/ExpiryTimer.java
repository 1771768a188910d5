package app.ads;

import android.os.SystemClock;

public final class ExpiryTimer {
    public final AdResult options;
    public final long expiryTime;

    public ExpiryTimer(AdResult options) {
        this.options = options;
        // Results with options stay valid for 420000 ms (7 min), others for 120000 ms (2 min).
        long timeout = options != null ? 420000 : 120000;
        // Uses the monotonic clock, so changes to the wall clock don't move the expiry.
        expiryTime = SystemClock.elapsedRealtime() + timeout;
    }
}
