/*
 * Stores server-pushed settings in shared-preference files and reads them back as typed values.
 * Values live as strings in the internal file, and the typed getters parse them, returning the
 * caller's default when a key is missing or unparsable. applyRemoteSettings writes a sync response
 * into the external and internal files, stamps sync times into the SDK file, schedules the next
 * sync task and then runs each registered listener. The two timestamps are loaded from the SDK
 * file on construction and kept in memory afterwards.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AppPrefs;
import app.core.CachedPref;
import app.core.PrefValue;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import app.core.RemoteIntPref;
import app.core.ThreadUtil;
import app.proto.SettingEntry;
import app.proto.SettingsResponse;
import app.settings.SettingsHelper;

public final class RemoteSettings {
    private static final String RKEY_LAST_RECORD_PRF = "last_rec_prf", RKEY_REMSETLUT = "remsetlut";
    /**
     * -1 turns the SDK's banner loads off; any other value lets them be sampled.
     */
    public static final CachedPref bannerSampling = new RemoteIntPref("bsampling", 0);
    /** Runnables run after each applied sync. */
    public final ArrayList listeners = new ArrayList();
    public final SettingsHelper helper = new SettingsHelper();

    /**
     * These hold the millis of the last applied sync and of the last sync that reported an update;
     * they are volatile so that a write in applyRemoteSettings is visible to readers on other
     * threads.
     */
    public volatile long lastRecordPrf, remSetLut;

    public RemoteSettings() {
        final AppPrefs prefs = AppPrefs.INSTANCE;
        remSetLut = PrefsLoader.awaitData(prefs.sdkPrefs).readLong(RKEY_REMSETLUT, 0L);
        lastRecordPrf = PrefsLoader.awaitData(prefs.sdkPrefs).readLong(RKEY_LAST_RECORD_PRF, 0L);
    }

    public static String getString(String key, String def) {
        return PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs).readString(key, def);
    }

    /**
     * The key comes second here, unlike in the other getters; e.g. a stored "42" gives 42, while a
     * stored "abc" or no entry gives def.
     */
    public static int getInt(int def, String key) {
        final String strValue = PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs).readString(key, null);
        if (strValue != null) try {
            def = Integer.parseInt(strValue);
        } catch (Throwable ignored) {}
        return def;
    }

    public static double getDouble(String key, double def) {
        final String strValue = PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs).readString(key, null);
        if (strValue != null) try {
            def = Double.parseDouble(strValue);
        } catch (Exception ignored) {}
        return def;
    }

    public static long getLong(String key, long def) {
        final String strValue = PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs).readString(key, null);
        if (strValue != null) try {
            def = Long.parseLong(strValue);
        } catch (Throwable ignored) {}
        return def;
    }

    /**
     * A missing key counts from 0, so the first call stores 1; the count is written to the SDK
     * file, not the internal one.
     */
    public static void increment(String key) {
        final PrefsFile prsExt = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
        final PrefValue pt = new PrefValue(prsExt);
        final int v = prsExt.readInt(0, key);
        pt.putInt(key, v + 1);
        AppPrefs.applyOrCommit(pt);
    }

    public static void applyChanges(List changelist, PrefValue pt) {
        Iterator iter = changelist.iterator();
        SettingEntry entry;
        while (iter.hasNext()) {
            entry = (SettingEntry) iter.next();
            int flags = entry.flags;
            // Only an entry with flag bit 4 set and deleted true is removed; e.g. flags 5 with
            // deleted removes the key, while flags 1 with deleted still stores its value.
            if ((flags & 4) == 4) {
                if (entry.deleted) {
                    pt.remove(entry.key);
                    continue;
                }
            }
            pt.putString(entry.key, entry.value);
        }
    }

    public final void applyRemoteSettings(SettingsResponse syncResp) {
        long lastRec;
        // This reads as (bit 2 and clearExternal) or any entries, so the file is left alone when
        // neither holds. Clearing runs before the entries are applied, so values in the same
        // response survive.
        if ((syncResp.flags & 2) == 2 && syncResp.clearExternal || syncResp.externalEntries.size() > 0) {
            final PrefsFile prsExt = PrefsLoader.awaitData(AppPrefs.INSTANCE.extPrefs);
            final PrefValue pt = new PrefValue(prsExt);
            if ((syncResp.flags & 2) == 2 && syncResp.clearExternal) pt.clear();
            applyChanges(syncResp.externalEntries, pt);
            AppPrefs.applyOrCommit(pt);
        }
        if ((syncResp.flags & 1) == 1 && syncResp.clearInternal || syncResp.internalEntries.size() > 0) {
            final PrefsFile prs = PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs);
            final PrefValue pt = new PrefValue(prs);
            if ((syncResp.flags & 1) == 1 && syncResp.clearInternal) pt.clear();
            applyChanges(syncResp.internalEntries, pt);
            AppPrefs.applyOrCommit(pt);
        }
        // lastRecordPrf is stamped on every call and remSetLut only when the response reports an
        // update, both with the same clock reading.
        final PrefsFile prsExt = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
        lastRecordPrf = lastRec = System.currentTimeMillis();
        final PrefValue pt = new PrefValue(prsExt);
        pt.putLong(RKEY_LAST_RECORD_PRF, lastRec);
        if (syncResp.updated) pt.putLong(RKEY_REMSETLUT, remSetLut = lastRec);
        pt.apply();
        ThreadUtil.execute(new SyncScheduleTask(0));
        final ArrayList list;
        // Listeners are copied under the lock and run outside it, so a listener that adds or
        // removes listeners does not break this loop.
        synchronized (listeners) {
            list = new ArrayList(listeners);
        }
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ((Runnable) iterator.next()).run();
        }
    }
}
