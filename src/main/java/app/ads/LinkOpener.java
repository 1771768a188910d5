/*
 * Fires an ACTION_VIEW intent for a URL, and logs rather than throws when no installed app can
 * handle it.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public abstract class LinkOpener {
    /**
     * Opens a link outside the SDK, in the app that handles it (the store for market links, else
     * the browser). source names the opener in the log: 4 an alert, 5 a redirect, 6 a web page.
     */
    public static void open(Context context, String url, int source) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context such as the application requires
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.println(Log.WARN, "AppBrain", "No app opens " + url + " (source " + source + ")");
        }
    }
}
