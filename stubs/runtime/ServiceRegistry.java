package runtime;

import android.os.HandlerThread;
import android.os.SystemClock;

/**
 * Stand-in for the ads library's registry of shared services: its clock and the background thread
 * whose looper its service clients run on (started on first use).
 */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    public final Clock clock = new Clock();
    public final HandlerThread looperSource;

    private ServiceRegistry() {
        looperSource = new HandlerThread("ads-services");
        looperSource.setDaemon(true);
        looperSource.start();
    }

    /** The time since boot, in ms. */
    public static final class Clock {
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }
}
