/*
 * Drives the app under Robolectric through its main activity, application object and default
 * preferences. The first test sets a sleep timer twice and checks that playback lasts exactly the
 * second timer. The other tests check that the shipped strings unlock nothing and that saved
 * premium flags are reset on start or leave no app-open ad.
 */
package com.torleza.soundboard;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.ScaleHolder;
import app.ui.AppOpenAdManager;
import timer.SleepTimer;

/** Rules the app rests on: the sleep timer's duration and text, and the premium flags. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    final MyApplication app = AppStarter.app();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void timerRunsHoursAndMinutesAndReplacesTheRunningOne() {
        MainActivity a = AppStarter.start().get();
        // Clicking the first grid item starts a sound, so the service is playing when the timer
        // runs out.
        a.getGridView().performItemClick(null, 0, 0);
        a.getTimerCallback().onTimeSet(null, 0, 1);
        SleepTimer first = a.getSleepTimer();
        // Setting 1 hour 5 minutes over the 1-minute timer must give a new SleepTimer object and a
        // 01:05 toast.
        a.getTimerCallback().onTimeSet(null, 1, 5);
        assertNotSame(first, a.getSleepTimer());
        assertEquals(app.getString(R.string.timer_set, "01:05"), ShadowToast.getTextOfLatestToast());
        // 64 minutes is one short of 65, so the sound still plays, which also shows the 1-minute
        // timer was dropped; 2 more minutes pass 65 and playback stops.
        AppStarter.idle(64 * 60_000L);
        assertTrue(a.getSoundService().isPlaying());
        AppStarter.idle(2 * 60_000L);
        assertFalse(a.getSoundService().isPlaying());
    }

    @Test
    public void shippedDebugAndLicenceStringsLeaveTheAppUnpaid() {
        assertFalse(ScaleHolder.isTrue(app.getString(R.string.DebugMode)));
        assertFalse(ScaleHolder.isUnlocked(app.getString(R.string.manual_app_license)));
        assertFalse(ScaleHolder.isUnlocked("any-key"));
    }

    @Test
    public void customerInfoOverridesAFlagSavedEarlier() {
        prefs.edit().putBoolean("premiumForever", true).commit();
        MainActivity a = AppStarter.start().get();
        assertFalse(a.isPremium());
        // The saved flag is rewritten to false, not just ignored.
        assertFalse(prefs.getBoolean("premiumForever", true));
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void eitherSavedPremiumFlagStopsTheAppOpenAd() {
        AppOpenAdManager manager = app.appOpenAdManager;
        for (String flag : new String[] {"premiumForever", "premiumSubscription"}) {
            // The preferences are cleared each round so that each flag is tested alone.
            prefs.edit().clear().putBoolean(flag, true).commit();
            manager.onStart();
            assertNull(manager.appOpenAd);
        }
        // With no flag saved, onStart leaves an ad, so the nulls above came from the flags.
        prefs.edit().clear().commit();
        manager.onStart();
        assertNotNull(manager.appOpenAd);
    }
}
