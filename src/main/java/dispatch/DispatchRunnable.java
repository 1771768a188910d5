package dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import app.ads.ActivityEventSink;
import app.ads.InstallReferrerStore;
import app.ads.InterstitialManager;
import app.core.AppUtil;
import referrer.ReferrerConnection;

/**
 * Small SDK tasks selected by kind: 26 reads the install referrer for an InstallReferrerStore
 * (second: the context); 28 and 29 are an activity's start and stop on an ActivityEventSink
 * (second: the activity; for 28, flag says the activity is ignored).
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public DispatchRunnable(Object first, Object second, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26: {
                InstallReferrerStore store = (InstallReferrerStore) first;
                ReferrerConnection connection = new ReferrerConnection((Context) second, store.connectedLatch);
                // No referrer service on this device: nothing to read.
                if (!connection.bind()) {
                    return;
                }
                try {
                    store.connectedLatch.await(10, TimeUnit.SECONDS);
                    InstallReferrerStore.fetchReferrer(store, connection);
                } catch (Exception e) {
                    // Not connected in time, or the service failed: the referrer stays unknown.
                    AppUtil.logError("Install referrer not read", e);
                } finally {
                    connection.end();
                }
                return;
            }
            case 28: {
                ActivityEventSink sink = (ActivityEventSink) first;
                if (flag) {
                    return;
                }
                boolean cameBack = sink.started.isEmpty() && sink.stoppedAt >= 0;
                sink.started.add(second);
                if (cameBack) {
                    // The time away is the filter of the user-comeback events (their delay).
                    InterstitialManager away = new InterstitialManager(SystemClock.elapsedRealtime() - sink.stoppedAt);
                    InterstitialManager.fallback.showInterstitial((Activity) second, 1, away);
                }
                return;
            }
            default: {
                ActivityEventSink sink = (ActivityEventSink) first;
                if (sink.started.remove(second) && sink.started.isEmpty()) {
                    sink.stoppedAt = SystemClock.elapsedRealtime();
                }
            }
        }
    }
}
