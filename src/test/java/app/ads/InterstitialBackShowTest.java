/*
 * Robolectric test of the back-button interstitial path. With iskip set to 1 by the server config,
 * PurchaseManager's preloaded builder shows the offerwall screen inside an AppBrainActivity, and
 * that screen's page URL points at the local server. Closing the screen must return the builder to
 * idle with no pending requests.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.appbrain.AppBrainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;

import adserver.AdServer;
import core.PurchaseManager;
import model.AdSource;
import stats.Stats;

/** The SDK side of back's interstitial, as MainActivity asks PurchaseManager's builder for it. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialBackShowTest {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Fixed port 8765, which the offerwall URL assertion below also expects.
        server = AdServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void backOpensOfferwallPageAndCloseReturnsBuilderToIdle() throws Exception {
        // The server's "iskip" setting, applied by the SDK's own config call, makes every show the offerwall.
        AdServer.settings.put("iskip", "1");
        ConfigLoader config = new ConfigLoader(Stats.DEFAULT_INSTANCE);
        // Runs the config load synchronously on the test thread, doInBackground then onResult, so
        // the settings are stored before the builder is created.
        config.onResult(config.doInBackground());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialBuilder builder = new PurchaseManager(activity).interstitialProvider.get();
        // States as the asserts name them: 3 is preloaded, 5 is showing a preloaded ad, 1 is idle.
        assertEquals("preloaded", 3, builder.state);

        // The skip ratio passed to show is the value the config call just stored, 1.0 here.
        assertTrue(builder.show(activity, null, RemoteSettings.getDouble("iskip", 0.0), null));
        // Lets the main-thread work queued by show run before the state and the started intent are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("showing a preloaded ad", 5, builder.state);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("offerwall", intent.getStringExtra("screen"));

        ActivityController<AppBrainActivity> screen = Robolectric.buildActivity(AppBrainActivity.class, intent).setup();
        OfferwallScreen offerwall = (OfferwallScreen) screen.get().controller.screen;
        String url = null;
        // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each round until
        // the offerwall WebView has loaded a URL. If it never does, url stays null and the
        // startsWith below throws.
        for (int i = 0; i < 200 && url == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            url = shadowOf(offerwall.webView).getLastLoadedUrl();
        }
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/offerwall?data="));
        // The page the URL asks for is built from the request: the skipped interstitial's placement.
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes());
            // The trailing comma stops a longer placement id that shares this prefix from
            // matching.
            assertTrue(html, html.contains("placement " + AdSource.SKIPPED_INTERSTITIAL.id + ","));
        }

        // The shown screen asks to close itself: its visible host closes.
        offerwall.closeScreen();
        assertTrue(screen.get().isFinishing());
        // Under Robolectric, finishing does not destroy the activity, so its lifecycle is driven
        // to destroy by hand before the builder is checked.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("idle after close", 1, builder.state);
        // No request may be left in RequestTracker once the close has been handled.
        assertEquals(0, RequestTracker.pendingRequests.size());
    }
}
