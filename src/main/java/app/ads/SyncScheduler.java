/*
 * Works out how long to wait before the next background run and hands that delay to
 * SchedulerHelper. Passing now as true skips the sums and schedules with no delay.
 */
package app.ads;

import android.content.Context;
import android.text.format.DateUtils;

import app.core.AppPrefs;
import app.core.PrefsLoader;

/**
 * Schedules the SDK's next background run (SchedulerHelper): at the earlier of the stored ping
 * deadline and the next settings refresh ("syncint" ms after the last one, one day by default).
 */
public final class SyncScheduler {
  public static final SyncScheduler instance = new SyncScheduler();

  public final void schedule(Context context, boolean now) {
    long delay = 0L;
    if (!now) {
      long current = System.currentTimeMillis();
      long refresh = SettingsHolder.instance.lastRecordPrf + RemoteSettings.getLong("syncint", DateUtils.DAY_IN_MILLIS);
      long ping = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs).readLong("update_ping_deadline", Long.MAX_VALUE);
      // Example: a last refresh at 1,000 ms with the default day gives 86,401,000. With no stored
      // ping deadline (Long.MAX_VALUE) and a current time of 86,000,000, the delay is 401,000 ms.
      // A deadline already past clamps the delay to 0.
      delay = Math.max(0L, Math.min(refresh, ping) - current);
    }
    SchedulerHelper.schedule(delay);
  }
}
