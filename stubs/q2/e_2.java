package q2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Play services' local app-set-id store: its context (k) and the preferences file that
 * keeps the id ("app_set_id") and when it was last used ("app_set_id_last_used_time").
 */
public final class e_2 {
    public final Object k;

    public e_2(Context context) {
        this.k = context;
    }

    public static SharedPreferences A(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
