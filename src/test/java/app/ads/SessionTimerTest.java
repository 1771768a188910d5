/*
 * Robolectric test of SessionTimer across two foreground periods of 6 and 55 minutes, with the
 * clock advanced by hand. Together they must add up to at least 61 minutes in sest_totta.
 * active_5m must be set after the first period, and active_1h only after the second, each just
 * once.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torleza.soundboard.MainActivity;

import java.time.Duration;

import app.core.AppPrefs;
import app.core.PrefsFile;
import app.core.PrefsLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** The session timer adds up foreground time and logs each threshold once, as it is crossed. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimerTest {

    /**
     * Waits until the timer sees an activity, advances the fake clock, pauses, then waits until
     * the timer has none. The reads synchronize on the timer so they see its current state.
     */
    private static void foreground(ActivityController<MainActivity> controller, Duration time) throws Exception {
        SessionTimer timer = LifecycleMonitor.instance.sessionTimer;
        SdkTestSupport.until(() -> {
            synchronized (timer) {
                return timer.hasActivities();
            }
        });
        ShadowSystemClock.advanceBy(time);
        controller.pause();
        SdkTestSupport.until(() -> {
            synchronized (timer) {
                return !timer.hasActivities();
            }
        });
    }

    @Test
    public void foregroundTimeAndThresholds() throws Exception {
        ActivityController<MainActivity> controller = SdkTestSupport.startMainActivity();
        PrefsFile prefs = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
        foreground(controller, Duration.ofMinutes(6));
        // 6 minutes crosses the 5-minute threshold but not the hour.
        SdkTestSupport.until(() -> prefs.readInt(0, "active_5m") == 1 && prefs.readLong("sest_totta", 0) >= 6 * 60000);
        assertEquals(0, prefs.readInt(0, "active_1h"));

        // Resuming starts the second period: 6 + 55 = 61 minutes, past one hour.
        controller.resume();
        foreground(controller, Duration.ofMinutes(55));
        SdkTestSupport.until(() -> prefs.readInt(0, "active_1h") == 1);
        // active_5m is still 1, so crossing it again is not logged a second time.
        assertEquals(1, prefs.readInt(0, "active_5m"));
        assertTrue(LifecycleMonitor.instance.sessionTimer.activeTime >= 61 * 60000);
        SdkTestSupport.until(() -> prefs.readLong("sest_totta", 0) >= 61 * 60000);
    }
}
