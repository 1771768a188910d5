package debug;

import android.util.Log;

/**
 * Stand-in for the ads library's debug log: log() writes a debug line.
 */
public final class DebugLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
