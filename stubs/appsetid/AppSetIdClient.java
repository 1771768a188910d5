package appsetid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import tasklite.TaskResult;

/**
 * Stand-in for Play services' local app-set-id client: fetchAppSetId() gives the id kept in the
 * app's app-set-id store (made on first use) and records its use, as a completed task.
 */
public class AppSetIdClient {
    public final Context context;

    public AppSetIdClient(Context context) {
        this.context = context;
    }

    public TaskResult fetchAppSetId() {
        SharedPreferences prefs = AppSetIdStore.preferences(context);
        String id = prefs.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        prefs.edit().putString("app_set_id", id).putLong("app_set_id_last_used_time", System.currentTimeMillis()).apply();
        TaskResult task = new TaskResult();
        task.complete(id);
        return task;
    }
}
