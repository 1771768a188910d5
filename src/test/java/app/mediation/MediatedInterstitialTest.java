/*
 * Drives mediated interstitial loads end to end against a local HTTP ad server on port 8765, whose
 * mediation table maps each ad id to a list of network:weight:name configs. Each test builds an
 * InterstitialBuilder through mediated(), which records every listener callback by name into
 * calls. It then polls with await(), pumping the main looper until the builder reaches the
 * expected state. The MediationReporter entry, keyed by the preloaded ad's placement id, holds one
 * result per config in the order they were tried. The server tables are filled before start, so
 * the server has them from its first request.
 */
package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.appbrain.AppBrainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import api.AdListener;
import app.ads.ConfigLoader;
import app.ads.InterstitialBuilder;
import app.ads.InterstitialOptions;
import app.api.AdId;
import app.api.AdOptions;
import stats.Stats;

/** Mediated interstitials for ids the ad-server stand-in mediates (network 2 is the SDK's own, 3 an absent adapter). */
@RunWith(RobolectricTestRunner.class)
public class MediatedInterstitialTest {
    /**
     * Shared by all tests of the class and stopped once in stopServer, which frees the port for
     * the next class that binds it.
     */
    static HttpServer server;
    /**
     * Names of AdListener methods in call order; JUnit makes a new instance per test method, so
     * each test starts with an empty list.
     */
    final List<String> calls = new ArrayList<>();
    Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // A single config on network 2, so the load can only succeed through the SDK's own
        // adapter.
        AdServer.mediation.put("medok", List.of("2:1:inner"));
        // Zero weights are picked last to first once the weighted one is gone: nowhere, slow, fast.
        AdServer.mediation.put("medfall", List.of("3:1:nowhere", "2:0:fast", "2:0:slow"));
        // The only config is on the absent network 3, so the load has nothing to fall back to.
        AdServer.mediation.put("medfail", List.of("3:1:nowhere"));
        AdServer.settings.put("apppopup", "0");
        server = AdServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // The SDK's config call brings the "medint" setting that lists the mediated ids.
        ConfigLoader config = new ConfigLoader(Stats.DEFAULT_INSTANCE);
        // Runs the background call and its result handler directly on this thread, so the setting
        // is in place before mediated() checks for a running mediated load.
        config.onResult(config.doInBackground());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    InterstitialBuilder mediated(String adId) {
        AdOptions options = new AdOptions();
        options.setAdId(adId);
        // A dynamic proxy implements every AdListener method by recording its name and returning
        // null, so a test can compare the whole callback sequence at once.
        AdListener listener = (AdListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {AdListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        InterstitialBuilder builder = new InterstitialBuilder(new InterstitialOptions(options), null, listener, true);
        // The activity is set before preload because preload starts the load.
        builder.activity = activity;
        builder.preload();
        // Per the assertion message, 2 means a running mediated load; the tests then wait for 3
        // before showing, and for 1 after a failed load or a closed ad.
        assertEquals("mediated load running", 2, builder.state);
        return builder;
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 s of real time, and runs queued
     * main-looper tasks after each sleep so that callbacks posted there are delivered; the final
     * assert fails the test if the condition never held.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loadsThroughAppBrainAdapterReportsShowsAndCloses() throws Exception {
        InterstitialBuilder builder = mediated("medok");
        await(() -> builder.state == 3);
        // Looked up while the ad is still held, because closing the ad removes the entry from the
        // reporter.
        ReportEntry entry = MediationReporter.getInstance().getEntry(builder.preloadedAd.placementId);
        // One result for the one config: the config string with a leading code.
        assertEquals(List.of("1:2:1:inner"), entry.results);
        InterstitialLoader loaded = (InterstitialLoader) builder.preloadedAd.interstitialQueue.l;
        assertTrue(loaded.adapterHolder.adapter instanceof com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter);

        // Returns true when the loaded ad is displayed.
        assertTrue(builder.show(activity, null, 0.0, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown", 3, entry.state);
        // Robolectric only records the started activity, so the test builds that screen from the
        // recorded intent to drive its lifecycle by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<AppBrainActivity> screen = Robolectric.buildActivity(AppBrainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.opened);
        // Destroying the screen ends the ad: the entry reaches state 4, it is dropped from the
        // reporter, the builder returns to 1, and onAdClosed follows onAdOpened.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ended", 4, entry.state);
        assertNull(MediationReporter.getInstance().getEntry(entry.placementId));
        assertEquals(1, builder.state);
        assertEquals(List.of("onAdLoaded", "onAdOpened", "onAdClosed"), calls);
    }

    @Test
    public void absentAdapterAndTimeoutMoveToNextConfig() throws Exception {
        // "slow" is still backing off from earlier failures, so it cannot load within the 5 s load timeout.
        for (int i = 0; i < 10; i++) {
            InterstitialBuilder.loadDelayCache.recordFailure(new AdId("slow", true));
        }
        InterstitialBuilder builder = mediated("medfall");
        await(() -> ((List<?>) builder.preloadedAd.interstitialQueue.k).size() == 1);
        ReportEntry entry = MediationReporter.getInstance().getEntry(builder.preloadedAd.placementId);
        // Advances the main looper's clock by 5000 ms in one step, which fires the load timeout
        // for the backed-off config without waiting in real time, so the next config is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        await(() -> builder.state == 3);
        // Results follow the order the configs were tried: the absent network, the timed-out slow
        // config, then fast, which loaded; each result carries its own leading code.
        assertEquals(List.of("6:3:1:nowhere", "4:2:0:slow", "1:2:0:fast"), entry.results);
        // Only one listener call: the configs that failed along the way raise none.
        assertEquals(List.of("onAdLoaded"), calls);
    }

    @Test
    public void exhaustedConfigsFailTheLoad() throws Exception {
        InterstitialBuilder builder = mediated("medfail");
        // The builder goes back to 1 once every config has failed.
        await(() -> builder.state == 1);
        assertEquals(List.of("onAdFailedToLoad"), calls);
        // The finished report is written to the log under the AppBrain tag, so the entry's end
        // state is checked through that line rather than through the reporter.
        assertTrue(ShadowLog.getLogsForTag("AppBrain").stream().anyMatch(log -> log.msg.startsWith("Mediation report: 1:medfail:")
                && log.msg.endsWith("state=4 opened=false clicked=false results=[6:3:1:nowhere]")));
        // After a failed load, show returns false instead of displaying anything.
        assertFalse("backing off after the failure", builder.show(activity, null, 0.0, null));
    }
}
