package appsetid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Play services' local app-set-id store: its context and the preferences file that
 * keeps the id ("app_set_id") and when it was last used ("app_set_id_last_used_time").
 */
public final class AppSetIdStore {
    public final Object context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
