/*
 * Checks the two ads a non-premium user sees, with the local ad server on port 8765 answering the
 * SDK's requests. The banner test follows the AdView's request field across resume and destroy.
 * The back test checks that back starts the interstitial's activity and finishes MainActivity.
 */
package com.torleza.soundboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.appbrain.AppBrainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import adserver.AdServer;

/** The banner and the interstitial on back, for a non-premium user. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdServer.start(8765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void bannerLoadsOnResumeAndIsDestroyedOnExit() {
        ActivityController<MainActivity> controller = AppStarter.start();
        MainActivity a = controller.get();
        com.google.android.gms.ads.AdView banner = a.findViewById(R.id.adView);
        assertSame(banner, a.getAdView());
        assertNotNull(a.getAdRequest());
        assertSame(a.getAdRequest(), banner.request);
        // Cleared by hand, so the assertion after resume proves that resume loads the banner again
        // with the same request.
        banner.request = null;
        controller.pause().resume();
        assertSame(a.getAdRequest(), banner.request);
        controller.pause().stop().destroy();
        // Destroy leaves the banner holding no request.
        assertNull(banner.request);
    }

    @Test
    public void backShowsTheInterstitialAndGoesBack() {
        MainActivity a = AppStarter.start().get();
        a.onBackPressed();
        // Five seconds of looper time let the interstitial load and show before the started
        // activity is read.
        AppStarter.idle(5000);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AppBrainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
