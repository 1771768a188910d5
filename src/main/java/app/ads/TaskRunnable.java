/*
 * Bundles many small, unrelated jobs into one Runnable whose constant kind chooses the branch
 * run() takes and how payload is cast, so callers can post or queue any of them through one type.
 * Some branches block on nothing and only forward a call; others read or write shared state such
 * as ExperimentBits, ThreadUtil.handler or an AppPrefs queue. The kind 8 branch posts a kind 7
 * instance that wraps itself, so the kind 7 branch reaches AppPrefs through two payload levels.
 * The default branch and collectInvalidatedIds together refresh a Room-style invalidation tracker.
 */
package app.ads;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import app.core.AppPrefs;
import app.core.AppUtil;
import app.core.BackgroundTask;
import app.core.CachedPref;
import app.core.ChainStep;
import app.core.DeferredCall;
import app.core.DeviceEnv;
import app.core.ExperimentBits;
import app.core.InstantAppCheck;
import app.core.PrefsFile;
import app.core.PrefsFlusher;
import app.core.PrefsLoader;
import app.core.ThreadUtil;
import app.mediation.DispatchingConsumer;
import app.network.AdapterType;

/**
 * Runs one of several small tasks, selected by {@code kind}, on {@code payload}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value not matched by a case falls into the
     * invalidation-tracker branch.
     */
    public final int kind;
    /**
     * Object the selected branch casts to its own expected type; a wrong type for the kind fails
     * with ClassCastException at run time.
     */
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The owner argument is not stored; the instance is always kind 15 with the given payload.
     */
    public TaskRunnable(apimanager.ApiManager owner, Z0.H_2 payload) {
        this.kind = 15;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Only a null payload starts the ping task; any other payload makes this kind do
                // nothing.
                if (this.payload == null) {
                    new PingTask(PingManager.getInstance(), 0).run();
                }
                break;
            case 1:
                AssetCacheFetcher fetcher = (AssetCacheFetcher) this.payload;
                AlertMatcher info = null;
                // With a debugger attached the lookup is skipped and the stored-settings fallback
                // below is used instead.
                if (!Debug.isDebuggerConnected()) {
                    int retries = 0;
                    while (true) {
                        // Up to three attempts: each IOException waits 500 ms and counts one
                        // retry, while any other failure, or an interrupted sleep, stops retrying
                        // at once.
                        if (retries >= 3) {
                            break;
                        }
                        try {
                            info = AssetCacheFetcher.getAdvertisingIdInfo();
                            break;
                        } catch (IOException e) {
                            try {
                                Thread.sleep(500L);
                                retries++;
                            } catch (Throwable th) {
                                break;
                            }
                        } catch (Throwable th2) {
                            break;
                        }
                    }
                }
                // Fallback when every attempt failed or was skipped; its own exceptions are
                // swallowed, so info may still be null.
                if (info == null) {
                    try {
                        fetcher.getClass();
                        info = SchedulerHelper.loadSettings(AppUtil.getContext());
                    } catch (Exception e) {
                    }
                }
                // The result is published before the latch is released, so a thread waiting on the
                // latch sees the assigned client, possibly null.
                fetcher.client = info;
                ((CountDownLatch) fetcher.context).countDown();
                break;
            case 2:
                ChannelSettings alertData = (ChannelSettings) this.payload;
                // Marked as applied before the channel is created, so the flag is set even if
                // creation throws.
                ChannelSettingsUpdater.setApplied(alertData, true);
                String text = alertData.name;
                int level;
                // Importance 2 and any unlisted value map to 0, which the call below raises to 1;
                // for example importance 2 creates the channel at level 1, the same as importance
                // 0.
                switch (alertData.importance) {
                    case 0:
                        level = 1;
                        break;
                    case 1:
                        level = 2;
                        break;
                    case 3:
                        level = 3;
                        break;
                    case 4:
                        level = 4;
                        break;
                    default:
                        level = 0;
                        break;
                }
                NotificationChannels.createChannel(null, text, level == 0 ? 1 : level);
                break;
            case 3:
                ((Dialog) this.payload).cancel();
                break;
            case 4:
                SdkSetup setup = (SdkSetup) this.payload;
                setup.prefs.load();
                // Setup is checked only when the app was not installed by the Play Store installer
                // and the device brand does not contain the listed string.
                if (!"com.android.vending".equals(InstantAppCheck.getPackageManager().getInstallerPackageName(AppUtil.getContext().getPackageName())) && !Build.BRAND.contains("GeneralMobile")) {
                    Context context = AppUtil.getContext();
                    PackageManager packageManager = InstantAppCheck.getPackageManager();
                    try {
                        // Each nested lookup throws NameNotFoundException when its manifest entry
                        // is absent and is turned into an IllegalStateException naming that entry;
                        // checks stop at the first missing one.
                        try {
                            packageManager.getActivityInfo(new ComponentName(context, "com.appbrain.AppBrainActivity"), 0);
                            try {
                                packageManager.getServiceInfo(new ComponentName(context, "com.appbrain.AppBrainService"), 0);
                                try {
                                    packageManager.getServiceInfo(new ComponentName(context, "com.appbrain.AppBrainJobService"), 0);
                                    if (context.checkCallingOrSelfPermission("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
                                        throw new IllegalStateException("Add the INTERNET permission to your Android manifest!");
                                    }
                                    // The class check result is kept on setup; when it fails, only
                                    // a log line and a posted warning follow, not an exception.
                                    if (!(setup.classesIntact = SdkSetup.checkClasses())) {
                                        Log.println(Log.ERROR, "AppBrain", "The AppBrain SDK requires changes to your ProGuard config! Please check https://bit.ly/2LjzK2N for the correct AppBrain SDK setup.");
                                        ThreadUtil.post(new SetupWarningTask(context, 1));
                                    }
                                    break;
                                } catch (PackageManager.NameNotFoundException e) {
                                    throw new IllegalStateException("No AppBrainJobService defined in the manifest!");
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                throw new IllegalStateException("No AppBrainService defined in the manifest!");
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            throw new IllegalStateException("No AppBrainActivity defined in the manifest!");
                        }
                    } catch (RuntimeException runtimeException) {
                        Log.println(Log.ERROR, "AppBrain", "Please check https://bit.ly/2LjzK2N for the correct AppBrain SDK setup.");
                        throw runtimeException;
                    }
                }
                break;
            case 5:
                ((DeferredCall) this.payload).call();
                break;
            case 6:
                CachedPref cachedPref = (CachedPref) this.payload;
                // The loaded flag makes the initial load run once. The dirty flag makes the refresh
                // start at most once. Both are read and set under the same lock.
                synchronized (cachedPref) {
                    if (!cachedPref.loaded) {
                        cachedPref.loaded = true;
                        cachedPref.value = cachedPref.load(PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs));
                    }
                    if (!cachedPref.dirty) {
                        long storedTime = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs).readLong(cachedPref.timestampKey, 0L);
                        long now = System.currentTimeMillis();
                        // A refresh is needed when the stored time lies in the future, meaning the
                        // clock went back, or is older than maxAge ms. With 86,400,000, a time
                        // stored two days ago triggers it.
                        if (storedTime > now || storedTime < now - cachedPref.maxAge) {
                            // Set before the write starts so a second run while the refresh is in
                            // flight skips it.
                            cachedPref.dirty = true;
                            DispatchingConsumer consumer = new DispatchingConsumer(2, cachedPref);
                            cachedPref.writeTo(consumer);
                        }
                    }
                }
                break;
            case 7:
                // The payload is the kind 8 runnable that posted this one, so its own payload is
                // the AppPrefs holding the queue; tasks drained are run in order on this thread.
                ArrayList pending = ScaleHolder.drain(((AppPrefs) ((TaskRunnable) this.payload).payload).intQueue);
                int count = pending.size();
                for (int index = 0; index < count; index++) {
                    ((Runnable) pending.get(index)).run();
                }
                break;
            case 8:
                AppPrefs appPrefs = (AppPrefs) this.payload;
                // The sdk prefs must be loaded first because the experiment bits are read from
                // them.
                PrefsLoader.load(appPrefs.sdkPrefs);
                PrefsFile prefsFile = appPrefs.sdkPrefs.data;
                String packageName = AppUtil.getContext().getPackageName();
                CountDownLatch countDownLatch = ExperimentBits.ready;
                boolean hasExpBits;
                // A key counts as present whether already saved or only pending in memory; both
                // maps are read under the file's lock.
                synchronized (prefsFile) {
                    hasExpBits = prefsFile.saved.containsKey("expbits") || prefsFile.values.containsKey("expbits");
                }
                if (hasExpBits) {
                    ExperimentBits.value = prefsFile.readLong("expbits", -1L);
                } else {
                    // A new value hashes the package name joined with a random 64-bit hex string,
                    // so it differs across installs of the same app.
                    long newExpBits = AppUtil.hashKey(packageName + Long.toHexString(new SecureRandom().nextLong()));
                    ExperimentBits.value = newExpBits;
                    synchronized (prefsFile) {
                        prefsFile.values.put("expbits", newExpBits);
                    }
                    // The change is counted and a flush is scheduled 100 ms later; compareAndSet
                    // makes sure only one flush is pending however many writes arrive.
                    prefsFile.pendingChanges.incrementAndGet();
                    if (prefsFile.flushScheduled.compareAndSet(false, true)) {
                        ThreadUtil.postDelayed(new PrefsFlusher(prefsFile, 1), 100L);
                    }
                }
                // One slot per entry of the kind list; only entries of kind 8 get a hash of the
                // bits' hex text plus the slot index, the rest stay 0.
                ExperimentBits.slotHashes = new long[AdapterType.kinds(8).length];
                String hexString = Long.toHexString(ExperimentBits.value);
                for (int index = 0; index < ExperimentBits.slotHashes.length; index++) {
                    boolean enabled = false;
                    switch (AdapterType.kinds(8)[index]) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        case 8:
                            enabled = true;
                            break;
                        default:
                            throw null;
                    }
                    if (enabled) {
                        ExperimentBits.slotHashes[index] = AppUtil.hashKey(hexString + Integer.toString(index));
                    }
                }
                // Released only after the slot hashes are filled, so any thread waiting on ready
                // sees complete values.
                ExperimentBits.ready.countDown();
                long expBits = ExperimentBits.slotHashes[8 - 1];
                // parity of the value read as unsigned
                if ((int) ((expBits < 0L ? expBits ^ 0x8000000000000000L : expBits) % 2L) == 1) {
                    AppUtil appUtilInstance = AppUtil.getInstance();
                    Looper mainLooper = Looper.getMainLooper();
                    DeviceEnv deviceEnv = (DeviceEnv) appUtilInstance;
                    deviceEnv.getClass();
                    ThreadUtil.handler = Handler.createAsync(mainLooper);
                }
                // The other two preference files load only after the experiment bits are set.
                PrefsLoader.load(appPrefs.intPrefs);
                PrefsLoader.load(appPrefs.extPrefs);
                // State is set before queued work runs, so tasks drained below see the finished
                // state.
                appPrefs.initState = 3;
                // Tasks waiting on the internal prefs are deferred to a posted kind 7 run, while
                // the external queue is drained and run right here.
                ThreadUtil.post(new TaskRunnable(7, this));
                ArrayList queued = ScaleHolder.drain(appPrefs.extQueue);
                int queuedCount = queued.size();
                for (int index = 0; index < queuedCount; index++) {
                    ((Runnable) queued.get(index)).run();
                }
                break;
            case 9:
                ((ChainStep) this.payload).next.run();
                break;
            case 10:
                ((DispatchingConsumer) this.payload).accept(AppUtil.getInstance().getUserAgent(AppUtil.getContext()));
                break;
            case 11:
                // Hands the wrapped runnable to the background pool instead of running it on this
                // thread.
                BackgroundTask.executeOnPool((TaskRunnable) this.payload);
                break;
            case 12:
                ((apimanager.ApiConnection) this.payload).onConnected();
                break;
            case 13:
                apicommon.ApiClient client = ((apimanager.ConnectionTask) this.payload).connection.client;
                // The disconnect reason names the client's runtime class.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            case 14:
                ((apimanager.SignInCoordinator) this.payload).callback.onSignInFailed(new apicommon.ConnectionResult(4));
                break;
            case 15:
                throw null;
            case 16:
                actionbar.ToolbarHolder toolbarBar = (actionbar.ToolbarHolder) this.payload;
                actionbar.WindowCallback callback = toolbarBar.windowCallback;
                Menu menu = toolbarBar.getMenu();
                menukit.MenuModel menuBuilder = menu instanceof menukit.MenuModel ? (menukit.MenuModel) menu : null;
                // Item-change dispatch is paused while the menu is rebuilt and resumed in finally,
                // so listeners see one update even if a callback throws.
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If creating or preparing the panel menu returns false, the menu is left
                    // empty.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                break;
            case 17:
                mediabrowser.ConnectionRecord record = (mediabrowser.ConnectionRecord) this.payload;
                // The connection is looked up by the binder of the callback's Messenger, so that
                // binder must match the key used when it was added.
                record.service.connections.remove(((Messenger) record.callbacks.target).getBinder());
                break;
            case 18:
                app.widget.PopupListView widget = (app.widget.PopupListView) this.payload;
                // The pending hover runnable is cleared first so the refreshed drawable state no
                // longer treats it as outstanding.
                widget.resolveHoverRunnable = null;
                widget.drawableStateChanged();
                break;
            case 19:
                // The search field's show-keyboard task: appcompat 1.1.0 keeps its pending-request
                // flag private and has no public call that does the same, so the piece is removed.
                break;
            case 20:
                ((Toolbar) this.payload).showOverflowMenu();
                break;
            case 21:
                appsetid.AppSetIdStore appSetInfo = (appsetid.AppSetIdStore) this.payload;
                long expiryTime = appsetid.AppSetIdStore.preferences((Context) appSetInfo.context).getLong("app_set_id_last_used_time", -1L);
                // The value -1 means no last-use time is stored, so nothing expires.
                if (expiryTime != -1) {
                    // the stored ID expires 390 days after its last use
                    expiryTime += 33696000000L;
                }
                // Expired only when the current time is past last use plus 390 days; both keys are
                // then removed with separate synchronous commits, each failure logged on its own.
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context appContext = (Context) appSetInfo.context;
                    if (!appsetid.AppSetIdStore.preferences(appContext).edit().remove("app_set_id").commit()) {
                        String appPackage = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", appPackage.length() != 0 ? "Failed to clear app set ID generated for App ".concat(appPackage) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String appPackage = String.valueOf(appContext.getPackageName());
                        Log.e("AppSet", appPackage.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(appPackage) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                break;
            case 22:
                // Only Exceptions are caught and logged; Errors still propagate out of run().
                try {
                    ((Runnable) this.payload).run();
                    break;
                } catch (Exception e) {
                    services.PlayServicesLog.w("Executor", "Background execution failure.", e);
                    break;
                }
            case 23:
                recycler.FastScroller scroller = (recycler.FastScroller) this.payload;
                int state = scroller.animationState;
                ValueAnimator valueAnimator = scroller.showHideAnimator;
                // A fade-in in progress (state 1) is cancelled and a shown scroller (state 2)
                // starts fading; any other state is left as it is.
                if (state != 1) {
                    if (state != 2) {
                        break;
                    }
                } else {
                    valueAnimator.cancel();
                }
                scroller.animationState = 3;
                // Fades from the current animated value down to 0 over 500 ms, so a half-shown
                // scroller fades from where it stands.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                break;
            case 24:
                RecyclerView recyclerView = (RecyclerView) this.payload;
                if (recyclerView.getItemAnimator() != null) {
                    recycler.ItemAnimatorState itemAnimator = (recycler.ItemAnimatorState) recyclerView.getItemAnimator();
                    ArrayList removals = itemAnimator.h;
                    boolean removalsEmpty = removals.isEmpty();
                    ArrayList moves = itemAnimator.j;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList changes = itemAnimator.k;
                    boolean changesEmpty = changes.isEmpty();
                    ArrayList additions = itemAnimator.i;
                    boolean additionsEmpty = additions.isEmpty();
                    // Nothing is scheduled unless at least one of the four pending lists has
                    // entries.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        long removeDuration = itemAnimator.getRemoveDuration();
                        int size = removals.size();
                        // Each removal fades to transparent at once; the holder is tracked so the
                        // end listener can finish it.
                        for (int index = 0; index < size; index++) {
                            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) removals.get(index);
                            View view = holder.itemView;
                            ViewPropertyAnimator animation = view.animate();
                            itemAnimator.q.add(holder);
                            animation.setDuration(removeDuration).alpha(0.0f).setListener(new recycler.RemovalEndListener(itemAnimator, holder, animation, view)).start();
                        }
                        removals.clear();
                        if (!movesEmpty) {
                            ArrayList batch = new ArrayList();
                            batch.addAll(moves);
                            itemAnimator.m.add(batch);
                            moves.clear();
                            recycler.BatchRunner runner = new recycler.BatchRunner(itemAnimator, batch, 0);
                            // Moves and changes wait one remove duration when removals were
                            // pending, otherwise they start immediately.
                            if (!removalsEmpty) {
                                View firstView = ((recycler.MoveInfo) batch.get(0)).holder.itemView;
                                firstView.postOnAnimationDelayed(runner, removeDuration);
                            } else {
                                runner.run();
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList batch = new ArrayList();
                            batch.addAll(changes);
                            itemAnimator.n.add(batch);
                            changes.clear();
                            recycler.BatchRunner runner = new recycler.BatchRunner(itemAnimator, batch, 1);
                            if (!removalsEmpty) {
                                View firstView = ((recycler.ChangeInfo) batch.get(0)).oldHolder.itemView;
                                firstView.postOnAnimationDelayed(runner, removeDuration);
                            } else {
                                runner.run();
                            }
                        }
                        if (!additionsEmpty) {
                            ArrayList batch = new ArrayList();
                            batch.addAll(additions);
                            itemAnimator.l.add(batch);
                            additions.clear();
                            recycler.BatchRunner runner = new recycler.BatchRunner(itemAnimator, batch, 2);
                            // Additions start after every other kind of animation; for example
                            // removals of 120 ms with moves of 250 ms and changes of 200 ms delay
                            // them by 120 + 250 = 370 ms.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                runner.run();
                            } else {
                                long removeDelay = removalsEmpty ? 0L : removeDuration;
                                long otherDelay = Math.max(!movesEmpty ? itemAnimator.getMoveDuration() : 0L, !changesEmpty ? itemAnimator.getChangeDuration() : 0L);
                                View firstView = ((RecyclerView.ViewHolder) batch.get(0)).itemView;
                                firstView.postOnAnimationDelayed(runner, removeDelay + otherDelay);
                            }
                        }
                    }
                }
                // RecyclerView's posted-runner flag is package-private in recyclerview 1.0.0, so it is
                // not reset here.
                break;
            case 25:
                // Checking for gaps is what the idle scroll state does.
                ((StaggeredGridLayoutManager) this.payload).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                break;
            default:
                // The database's close lock is held for reading so the database cannot close while
                // the refresh query runs.
                Lock readLock = ((room.InvalidationTracker) this.payload).database.closeLock.readLock();
                HashSet invalidatedIds = null;
                try {
                    readLock.lock();
                    // Returns without any query when the tracker is not ready, no refresh is
                    // pending, or a transaction is open on this database; compareAndSet clears the
                    // pending flag so one request triggers at most one refresh.
                    if (!((room.InvalidationTracker) this.payload).ensureInitialization()) {
                        return;
                    }
                    if (!((room.InvalidationTracker) this.payload).pendingRefresh.compareAndSet(true, false)) {
                        return;
                    }
                    if (((SQLiteDatabase) ((room.InvalidationTracker) this.payload).database.openHelper.getWritableDatabase().database).inTransaction()) {
                        return;
                    }
                    room.RoomDatabase database = ((room.InvalidationTracker) this.payload).database;
                    // In WAL mode, the query runs inside a transaction that is always ended in
                    // finally.
                    if (database.writeAheadLogging) {
                        sqlite.FrameworkSQLiteDatabase db = database.openHelper.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            invalidatedIds = collectInvalidatedIds();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } else {
                        invalidatedIds = collectInvalidatedIds();
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    readLock.unlock();
                }
                // Observers are consulted only when at least one table was marked invalidated.
                if (invalidatedIds != null && !invalidatedIds.isEmpty()) {
                    synchronized (((room.InvalidationTracker) this.payload).observerMap) {
                        Iterator observers = ((room.InvalidationTracker) this.payload).observerMap.iterator();
                        if (observers.hasNext()) {
                            ((room.ObserverWrapper) ((Map.Entry) observers.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Gathers the first column of every log row flagged invalidated, closing the cursor even on
     * failure; the cleanup statement runs only when at least one row was found, so an empty result
     * issues no write.
     */
    public HashSet collectInvalidatedIds() {
        HashSet set = new HashSet();
        Cursor cursor = ((room.InvalidationTracker) this.payload).database.query(new sqlite.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        if (!set.isEmpty()) {
            ((room.InvalidationTracker) this.payload).cleanupStatement.executeUpdateDelete();
        }
        return set;
    }

}
