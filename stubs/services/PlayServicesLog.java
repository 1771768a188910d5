package services;

import android.util.Log;

/**
 * Stand-in for Play services' logger: w() logs a warning with its cause.
 */
public final class PlayServicesLog {
    public static void w(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
