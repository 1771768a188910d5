/*
 * Lazily creates one shared AppService and returns that same instance to every caller. The check
 * and the creation both happen under a lock on INSTANCE.
 */
package app.ads;

import app.core.AppService;

import android.content.Context;

public final class ManagerHolder {

    public static final ManagerHolder INSTANCE = new ManagerHolder();

    public AppService manager = null;

    public static AppService getInstance(Context context) {
        synchronized (INSTANCE) {
            if(INSTANCE.manager == null){
                Context appContext = context;
                // Uses the application context, which outlives any single activity. Falls back to
                // the passed context when that is null.
                if (context.getApplicationContext() != null) {
                    appContext = context.getApplicationContext();
                }
                INSTANCE.manager = new AppService(appContext);
            }
            return INSTANCE.manager;
        }
    }
}
