/*
 * Keeps one process-wide store for the install referrer read from a bound referrer service. The
 * constructor hands a DispatchRunnable, built with this store and the context, to
 * AppPrefs.INSTANCE.runExternal. fetchReferrer needs an already connected ReferrerConnection. It
 * reads the referrer string and two timestamps from the returned Bundle, keeps them in
 * referrerDetails, writes them to the SDK preferences, and then passes the referrer string to each
 * registered listener. The listeners list is guarded by its own monitor, and referrerDetails is
 * volatile so threads that read it without a lock see the latest value.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import app.core.AppPrefs;
import app.core.AppUtil;
import app.core.PrefValue;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import core.ReferrerListener;
import dispatch.DispatchRunnable;
import referrer.ReferrerConnection;
import referrerapi.ReferrerServiceApi;

public final class InstallReferrerStore {
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    public static InstallReferrerStore instance;
    public final ArrayList listeners = new ArrayList();
    public final CountDownLatch connectedLatch = new CountDownLatch(1);
    public volatile ReferrerDetails referrerDetails;
    public int attempts;

    /**
     * Synchronized so that concurrent first calls create only one store. The application context
     * is passed on, so a shorter-lived context given by the caller is not kept by the singleton.
     */
    public static synchronized InstallReferrerStore getInstance(Context context) {
        if(InstallReferrerStore.instance == null) {
            InstallReferrerStore.instance = new InstallReferrerStore(context.getApplicationContext());
        }

        return InstallReferrerStore.instance;
    }

    public InstallReferrerStore(Context context) {
        super();
        AppPrefs.INSTANCE.runExternal(new DispatchRunnable(this, context, 26, false));
    }

    public static void fetchReferrer(InstallReferrerStore store, ReferrerConnection connection) throws RemoteException {
        int i = 0;
        // All three conditions must hold: state 2, a service and a service connection. Otherwise
        // it throws before any remote call is made.
        if(connection.state != 2 || connection.service == null || connection.serviceConnection == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }

        Bundle bundle = new Bundle();
        // The request Bundle carries only this app's package name.
        bundle.putString("package_name", ((Context)connection.context).getPackageName());

        Bundle bundle1;
        try {
            bundle1 = ((ReferrerServiceApi)connection.service).getInstallReferrer(bundle);
        }
        catch(RemoteException remoteException) {
            AppUtil.logMessage("RemoteException getting install referrer information");
            // Resetting the state to 0 makes later calls fail the check above until a new
            // connection is made. The exception is then rethrown to the caller.
            connection.state = 0;
            throw remoteException;
        }

        String s = bundle1.getString("install_referrer");
        // A missing referrer becomes the empty string, so neither the stored details nor any
        // listener ever receives null.
        String referrer = s == null ? "" : s;
        // Bundle.getLong returns 0 for an absent key, so a missing timestamp is stored as 0. Each
        // long of seconds is narrowed to int, which keeps only its low 32 bits.
        store.referrerDetails = new ReferrerDetails((int) bundle1.getLong("referrer_click_timestamp_seconds"),
                (int) bundle1.getLong("install_begin_timestamp_seconds"), referrer);
        AppPrefs prefs = AppPrefs.INSTANCE;
        // Each write starts a new PrefValue over the SDK prefs file and is saved through
        // applyOrCommit.
        PrefValue editor = new PrefValue(PrefsLoader.awaitData(prefs.sdkPrefs));
        editor.putString("install_referrer", referrer);
        editor.putInt("install_begin_timestamp", store.referrerDetails.installBeginSeconds);
        editor.putInt("referrer_click_timestamp", store.referrerDetails.clickSeconds);
        AppPrefs.applyOrCommit(editor);
        PrefsFile prefsFile = PrefsLoader.awaitData(prefs.sdkPrefs);
        // "ref" is written only while it is absent, so it keeps the first referrer ever stored,
        // while install_referrer is overwritten on every fetch.
        if(prefsFile.readString("ref", null) == null) {
            PrefValue refEditor = new PrefValue(PrefsLoader.awaitData(prefs.sdkPrefs));
            refEditor.putString("ref", referrer);
            AppPrefs.applyOrCommit(refEditor);
        }

        // Listeners are called while the list lock is held. The size is read once, so a listener
        // added from inside a callback on this thread is not called in this pass.
        synchronized(store.listeners) {
            ArrayList listeners = store.listeners;
            int size = listeners.size();
            while(i < size) {
                ((ReferrerListener)listeners.get(i)).accept(store.referrerDetails.referrer);
                ++i;
            }
        }
    }
}
