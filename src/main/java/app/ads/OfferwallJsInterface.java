/*
 * Each @JavascriptInterface method either calls the OfferWallCallback or posts a task (ClickTask,
 * or a ControllerTask with a kind) to the main thread. The bridge owns a PageStore: its editor
 * gathers the values the page sets, and its config builder is what those tasks fill and send. The
 * static accessors give the tasks this state.
 */
package app.ads;

import android.app.Activity;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import app.core.AppPrefs;
import app.core.PrefValue;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import app.core.ThreadUtil;
import app.proto.MessageBuilder;
import stats.Stats;

/**
 * The offerwall page's JavaScript interface, "adApi". The page calls it on a binder thread; the
 * work is posted to the main thread. Without tracking (pages for devices without the Play Store)
 * clicks are neither logged nor counted.
 */
public final class OfferwallJsInterface {
    public final Activity activity;
    public boolean tracking;
    public final OfferWallCallback callback;
    public final String placementId;
    public final PageStore store;
    /**
     * Start of the current shown interval; addShownTime adds the time since then to the stored
     * total and moves this forward.
     */
    public long shownSince = SystemClock.elapsedRealtime();

    public OfferwallJsInterface(Activity activity, boolean tracking, OfferWallCallback callback, String placementId) {
        this.activity = activity;
        this.tracking = tracking;
        this.callback = callback;
        this.placementId = placementId;
        // The editor wraps the SDK prefs data, and a fresh Stats builder becomes the config
        // request that the page's tasks edit.
        this.store = new PageStore(new PrefValue(PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs)), Stats.newBuilder());
    }

    public static MessageBuilder configOf(OfferwallJsInterface bridge) {
        return bridge.store.config;
    }

    public static boolean isTracking(OfferwallJsInterface bridge) {
        return bridge.tracking;
    }

    public static PageStore storeOf(OfferwallJsInterface bridge) {
        return bridge.store;
    }

    public static Activity activityOf(OfferwallJsInterface bridge) {
        return bridge.activity;
    }

    public final void setNoTracking() {
        this.tracking = false;
    }

    /**
     * Adds the time the page has been shown since the last call to "ow_time" (ms).
     */
    public final synchronized void addShownTime() {
        // synchronized makes the read of ow_time, the write and the reset of shownSince one step,
        // so two callers cannot both add the same interval. For example, shownSince 1000, now 4000
        // and a stored 500 store 3500 and move shownSince to 4000.
        long now = SystemClock.elapsedRealtime();
        PrefsFile prefs = store.editor.file;
        PrefValue editor = new PrefValue(prefs);
        editor.putLong("ow_time", prefs.readLong("ow_time", 0L) + now - shownSince);
        AppPrefs.applyOrCommit(editor);
        shownSince = now;
    }

    /**
     * An app was clicked: url leads to it; title, body and button are what the redirect screen shows
     * meanwhile, flags its ScreenOptions flags.
     */
    @JavascriptInterface
    public final void click(String url, String title, String body, String button, int flags) {
        // onDismiss runs directly on the JavaScript thread, before the click task is posted.
        callback.onDismiss();
        ThreadUtil.post(new ClickTask(this, url, title, body, button, flags));
    }

    @JavascriptInterface
    public final void showOfferWall() {
        ThreadUtil.post(callback::onOfferWallRequested);
    }

    @JavascriptInterface
    public final void retry() {
        ThreadUtil.post(callback::onRetry);
    }

    @JavascriptInterface
    public final void shown() {
        // ControllerTask kinds: 0 for shown, 1 for enable, 2 after a set.
        ThreadUtil.post(new ControllerTask(this, 0));
    }

    /**
     * The user turned the page's offers on: the config request says so and is sent.
     */
    @JavascriptInterface
    public final void enable() {
        ThreadUtil.post(new ControllerTask(this, 1));
    }

    @JavascriptInterface
    public final void set(String key, String value) {
        // The value goes into the editor at once on the calling thread; only the follow-up task is
        // posted.
        store.editor.putString(key, value);
        ThreadUtil.post(new ControllerTask(this, 2));
    }
}
