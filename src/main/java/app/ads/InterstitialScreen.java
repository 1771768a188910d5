/*
 * A subclass of OfferwallScreen that can hand over to the full offerwall: openOfferWall copies its
 * arguments, rewrites them and relaunches through InterstitialLauncher.show.
 */
package app.ads;

import android.os.Bundle;

/**
 * The SDK's own interstitial: the offerwall page asked for as an interstitial (its "bt" is the
 * interstitial type). Its page may ask for the whole offerwall, which then takes its place.
 */
public final class InterstitialScreen extends OfferwallScreen {
    public InterstitialScreen(ScreenHost screenHost) {
        super(screenHost);
    }

    /**
     * Opens the offerwall with this screen's arguments, but without its listener, and closes this
     * screen.
     */
    public static void openOfferWall(InterstitialScreen screen) {
        ScreenHost host = (ScreenHost) screen.host;
        // A copy, so the host's own arguments stay as they are while this screen closes.
        Bundle arguments = new Bundle(screen.arguments);
        arguments.putString("screen", "offerwall");
        arguments.remove("aid");
        // Removing "bt" makes the new screen a plain offerwall rather than another interstitial.
        arguments.remove("bt");
        InterstitialLauncher.show(host.getActivity(), arguments, null);
        host.close();
    }
}
