package app.ads;

import android.os.SystemClock;

public final class ExpiryTimer {
    public final AdResult result;
    public final long expiryTime;

    public ExpiryTimer(AdResult result) {
        this.result = result;
        // A result stays valid for 420000 ms (7 min), a null one (failed fetch) for 120000 ms (2 min).
        long timeout = result != null ? 420000 : 120000;
        // Uses the monotonic clock, so changes to the wall clock don't move the expiry.
        expiryTime = SystemClock.elapsedRealtime() + timeout;
    }
}
