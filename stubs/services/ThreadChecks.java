package services;

import android.os.Looper;

/**
 * Stand-in for the ads library's thread checks (outside code).
 */
public final class ThreadChecks {
    public static void ensureMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
