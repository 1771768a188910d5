package adlog;

import android.util.Log;

/**
 * Stand-in for the ads library's logger (outside code).
 */
public final class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
