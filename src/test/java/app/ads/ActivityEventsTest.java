/*
 * Robolectric test in which a local AdServer serves three settings: an activity-started event
 * filtered to names ending in .MainActivity, no app popup, and a remote alert pointing back at the
 * same server. The test pings to fetch those settings and then starts MainActivity. It checks that
 * an AppBrainActivity interstitial is launched, and that the alert's web dialog loads its URL and
 * shows once its page has finished.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appbrain.AppBrainActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.Base64;

import admodel.AdEvent;
import admodel.AdEventList;
import adserver.AdServer;
import app.proto.ActivityFilter;
import app.proto.AlertData;
import app.proto.PingRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Server settings make MainActivity's start show the SDK's interstitial and its remote alert. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEventsTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // serverPort also sets the ads.server property, so the SDK's requests reach the server
        // started below on this same port.
        int port = SdkTestSupport.serverPort();
        // The escaped dot in the regex means only class names ending in .MainActivity match the
        // event's filter.
        ActivityFilter filter = (ActivityFilter) new ActivityFilter().createBuilder()
                .set("enabled", true).set("namePattern", ".*\\.MainActivity").build();
        AdEvent started = (AdEvent) AdEvent.DEFAULT_INSTANCE.createBuilder().set("eventType", 2).set("settings", filter).build();
        byte[] events = AdEventList.DEFAULT_INSTANCE.createBuilder().set("events", started).build().toBytes();
        // Each setting value is the URL-safe Base64 of the serialized message, stored under the
        // setting's name.
        AdServer.settings.put("actintevts", Base64.getUrlEncoder().encodeToString(events));
        // apppopup 0 means no app popup draw, so the event's show is the SDK's own interstitial
        // rather than a popup.
        AdServer.settings.put("apppopup", "0");
        // The alert URL points at the local server, so loading it in the test needs no outside
        // network.
        byte[] alert = AlertData.defaultInstance.createBuilder().set("id", 5).set("url", "http://127.0.0.1:" + port + "/alert").build().toBytes();
        AdServer.settings.put("alert", Base64.getUrlEncoder().encodeToString(alert));
        server = AdServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void activityStartShowsInterstitialAndAlert() throws Exception {
        PingManager.savePing(PingRequest.DEFAULT_INSTANCE);
        // Sending the saved ping makes the server's reply store the remote settings; the assert
        // checks that actintevts arrived before the activity starts.
        new PingTask(PingManager.getInstance(), 2).run();
        assertNotNull(RemoteSettings.getString("actintevts", null));

        Activity activity = SdkTestSupport.startMainActivity().get();

        // The activity-started event matches MainActivity: the SDK's activity opens its interstitial.
        SdkTestSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("interstitial", shown.getStringExtra("screen"));

        // The remote alert loads its page in a web dialog, which shows once the page has loaded.
        SdkTestSupport.until(() -> !AlertRegistry.alertViews.isEmpty());
        // The first registered alert view is taken as the dialog; the cast fails if it is some
        // other view type.
        AlertWebDialog dialog = (AlertWebDialog) AlertRegistry.alertViews.iterator().next();
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/alert", shadowOf(dialog.webView).getLastLoadedUrl());
        // Robolectric does not finish loading pages by itself, so onPageFinished is called by hand
        // to trigger the dialog's display.
        shadowOf(dialog.webView).getWebViewClient().onPageFinished(dialog.webView, dialog.webView.getUrl());
        // Waits for the alert's manager fragment to be added to the activity, then for the dialog
        // itself to be showing.
        SdkTestSupport.until(() -> activity.getFragmentManager().findFragmentByTag("appbrain.internal.AppAlertWebViewManager") != null);
        SdkTestSupport.until(dialog::isShowing);
        // assertSame confirms that the last dialog Robolectric recorded is this alert dialog and
        // not another one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
