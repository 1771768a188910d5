/*
 * Checks that a user marked paid before start gets no ads at all, while the local ad server is
 * running and could answer any ad request. The single test walks through start for the banner, a
 * stop and restart for the app-open ad, and back for the interstitial.
 */
package com.torleza.soundboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.revenuecat.purchases.Purchases;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import adserver.AdServer;
import app.ui.AppOpenAdManager;

/** A paid purchase makes the user premium, which is saved and skips every ad. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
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
    public void premiumIsSavedAndSkipsEveryAd() {
        // Marked before start so the activity's first purchase check already sees it.
        Purchases.getSharedInstance().markPaid("premium_forever");
        ActivityController<MainActivity> controller = AppStarter.start(true);
        MainActivity a = controller.get();
        assertTrue(a.isPremiumForever());
        assertFalse(a.isPremiumSubscription());
        assertTrue(a.getPrefs().getBoolean("premiumForever", false));
        // The premium menu item is hidden for a premium user.
        assertFalse(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_premium).isVisible());
        com.google.android.gms.ads.AdView banner = a.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        // No request means the banner never loaded.
        assertNull(banner.request);

        // The same stop, 1 s wait and restart as AppOpenAdTest.restart, after which a non-premium
        // user is shown an app-open ad.
        controller.pause().stop();
        AppStarter.idle(1000);
        controller.restart().resume();
        AppStarter.idle(100);
        assertNull(AppStarter.app().appOpenAdManager.appOpenAd);
        assertFalse(AppOpenAdManager.isShowingAd);

        a.onBackPressed();
        AppStarter.idle(5000);
        // Back finishes the activity without starting any activity and with no interstitial held
        // by the purchase manager.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(a.getPurchaseManager().interstitial);
        assertTrue(a.isFinishing());
    }
}
