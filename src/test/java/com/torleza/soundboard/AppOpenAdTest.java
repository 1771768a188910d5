/*
 * Exercises the app-open ad across MainActivity restarts with the process lifecycle provider
 * running. It reads AppOpenAdManager's appOpenAd and loadTimeMillis and its static isShowingAd
 * flag. restart() stops the activity, lets 1 s of looper time pass, then restarts and resumes it;
 * that return to the foreground is when a loaded ad gets shown.
 */
package com.torleza.soundboard;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.google.android.gms.internal.ads.A6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.AppOpenAdManager;

/** The app-open ad loads in the foreground and shows on the next start. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    static void restart(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        AppStarter.idle(1000);
        controller.restart().resume();
        AppStarter.idle(100);
    }

    @Test
    public void appOpenAdShowsOnTheNextStartUnlessOlderThanFourHours() {
        ActivityController<MainActivity> controller = AppStarter.start(true);
        AppOpenAdManager manager = AppStarter.app().appOpenAdManager;
        assertNotNull(manager.appOpenAd);
        assertFalse(AppOpenAdManager.isShowingAd);

        restart(controller);
        assertTrue(AppOpenAdManager.isShowingAd);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the dialog ends the showing state and drops the used ad.
        ad.dismiss();
        AppStarter.idle(100);
        assertFalse(AppOpenAdManager.isShowingAd);
        assertNull(manager.appOpenAd);

        // With no ad left, this restart shows nothing and a new ad is loaded.
        restart(controller);
        A6 loaded = manager.appOpenAd;
        assertNotNull(loaded);
        assertFalse(AppOpenAdManager.isShowingAd);
        // Moves the load time back by exactly four hours (4 × 3,600,000 ms), so on the next
        // restart the ad counts as too old: it is not shown, and a different one replaces it.
        manager.loadTimeMillis -= 4 * 3600000L;
        restart(controller);
        assertFalse(AppOpenAdManager.isShowingAd);
        assertNotSame(loaded, manager.appOpenAd);
    }
}
