package logging;

import android.util.Log;

/**
 * Stand-in for the ads library's logger: info and warning lines.
 */
public final class AdLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable cause) {
        Log.w("Ads", message, cause);
    }
}
