/*
 * Tracks alert progress: the current alert in memory, and the last done alert's id in the sdk
 * prefs, which AlertProvider.getAlert checks.
 */
package app.ads;

import app.core.AppPrefs;
import app.core.PrefValue;
import app.core.PrefsLoader;
import app.exec.TaskQueue;
import app.proto.AlertData;

/**
 * The alert shown now, and the alert done last (kept in the sdk prefs as "alert_done").
 */
public abstract class AlertState {
    /**
     * The fragment of any other alert dismisses itself on resume.
     */
    public static AlertData currentAlert;

    public static boolean isDone(AlertData alert) {
        // -1 is read when nothing is stored, so before any alert is done only an alert with id -1
        // would match.
        return PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs).readInt(-1, "alert_done") == alert.id;
    }

    /**
     * The alert was closed, after a click on one of its links when clicked is set: it is done,
     * and the outcome goes to the server with the next ping as a logged line.
     */
    public static void reportCancel(AlertData alert, boolean clicked) {
        PrefValue editor = new PrefValue(PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs));
        editor.putInt("alert_done", alert.id);
        // Only one done id is kept, so recording a new alert replaces the previous one, and an
        // older alert no longer counts as done.
        AppPrefs.applyOrCommit(editor);
        // The current alert is cleared only when it is this same alert; a different current alert
        // is left as it is.
        if (currentAlert != null && currentAlert.id == alert.id) {
            currentAlert = null;
        }
        PingManager pingManager = PingManager.getInstance();
        // The line is "alert_click <id>" or "alert_cancel <id>", for example "alert_cancel 7" for
        // alert 7 closed without a click.
        String line = (clicked ? "alert_click " : "alert_cancel ") + alert.id;
        ((TaskQueue) pingManager.ads).submit(new PingQueueTask(pingManager, line, 0, 5));
    }
}
