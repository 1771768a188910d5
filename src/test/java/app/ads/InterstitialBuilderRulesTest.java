/*
 * Robolectric tests of InterstitialBuilder's state machine, with every AdListener callback
 * recorded by name. One test shows a dialog interstitial without a preload and checks that a
 * second show is refused. It also checks that a preload queued during the show runs when the
 * dialog closes. The other uses a zero load sample so every load is refused, and checks the
 * failure callbacks, the refused shows and the scheduled retry preload.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import admodel.SampleRate;
import api.AdListener;
import app.api.AdOptions;
import app.api.ScreenType;
import app.core.AppPrefs;
import app.core.PrefValue;
import app.core.PrefsLoader;

/** The interstitial state machine's rules (states by Names.stateName: 1 idle ... 7 showing, preload queued). */
@RunWith(RobolectricTestRunner.class)
public class InterstitialBuilderRulesTest {
    final List<String> calls = new ArrayList<>();
    /**
     * Every AdListener call appends the method's name to calls and returns null, so the order of
     * callbacks can be asserted as a list.
     */
    final AdListener listener = (AdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {AdListener.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });
    Activity activity;

    @Before
    public void setUp() {
        // No app popup draw, so a show that is not the offerwall is the SDK's own interstitial.
        PrefValue edit = new PrefValue(PrefsLoader.awaitData(AppPrefs.INSTANCE.intPrefs));
        edit.putString("apppopup", "0");
        edit.commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds an InterstitialBuilder from an ad id, a screen type and a load sample. A null sample
     * is passed through as is, and the last flag is always false here.
     */
    InterstitialBuilder builder(String adId, ScreenType screenType, SampleRate loadSample) {
        AdOptions options = new AdOptions();
        options.setAdId(adId);
        options.screenType = screenType;
        return new InterstitialBuilder(new InterstitialOptions(options), loadSample, listener, false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showWithoutPreloadOpensDialogRefusesSecondShowAndPreloadsAfterClose() {
        InterstitialBuilder builder = builder("dlg", ScreenType.DIALOG, null);
        // Not preloaded: loads now, and a skip ratio of 0 never turns it into the offerwall.
        assertTrue(builder.show(activity, null, 0.0, null));
        // 6 is the not-preloaded showing state, and the config records not_preloaded in
        // customAnalytics.
        assertEquals("showing without preload", 6, builder.state);
        assertTrue(builder.currentConfig.customAnalytics.contains("not_preloaded"));
        idle();
        InterstitialDialogFragment dialog = (InterstitialDialogFragment) activity.getFragmentManager().findFragmentByTag("appbrain.internal.Screen");
        assertTrue(dialog.controller.screen instanceof InterstitialScreen);
        assertEquals(1, dialog.getArguments().getInt("bt"));
        assertEquals(List.of("onAdLoaded", "onAdOpened"), calls);

        // A second show while the dialog is up is refused.
        assertFalse("already showing", builder.show(activity, null, 0.0, null));
        builder.preload();
        // A preload during a show does not load at once; it only marks state 7 until the dialog
        // closes.
        assertEquals("preload queued for after close", 7, builder.state);
        dialog.close();
        idle();
        assertEquals("preloaded again", 3, builder.state);
        // The queued preload runs inside the dismissal, before the close is passed on.
        assertEquals(List.of("onAdLoaded", "onAdOpened", "onAdLoaded", "onAdClosed"), calls);
    }

    @Test
    public void refusedLoadBacksOffAndSchedulesThePreload() {
        // A rate of 0.0 makes every load refused, so each preload fails.
        SampleRate never = (SampleRate) SampleRate.DEFAULT_INSTANCE.createBuilder().set("rate", 0.0).build();
        InterstitialBuilder builder = builder("refused", null, never);
        // The activity is set by hand because preload is called here without any show supplying
        // one.
        builder.activity = activity;
        builder.preload();
        idle();
        assertEquals(1, builder.state);
        assertEquals(List.of("onAdFailedToLoad"), calls);
        // Even a skip ratio of 1.0 does not start a show while the builder backs off after the
        // failed load.
        assertFalse("backing off", builder.show(activity, null, 1.0, null));

        builder.preload();
        // A second preload after the failure is scheduled rather than run, giving state 4.
        assertEquals("preload scheduled", 4, builder.state);
        assertFalse("still preloading", builder.show(activity, null, 1.0, null));
        // Advancing the main looper clock by one second runs the scheduled preload, which fails
        // again and returns the builder to idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("scheduled preload ran and failed again", 1, builder.state);
        assertEquals(List.of("onAdFailedToLoad", "onAdFailedToLoad"), calls);
        // No activity was ever started, so neither refused show reached the offerwall.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
