/*
 * Chooses and drives the Screen shown by a ScreenHost. createView picks a subclass from the host's
 * screen argument, builds its view and records the start time; the failure paths (feature
 * inactive, unknown name, null view or exception) unregister the ad id with code 2 and return an
 * empty View with screen left null. isActive and resume then treat a null screen as nothing shown.
 */
package app.ads;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.core.AppUtil;

public final class ScreenController {
    public Object host;
    public Screen screen;
    public long startTime;

    public final View createView(ScreenHost screenHost, Bundle bundle) {
        this.host = screenHost;
        if (!FeatureState.current.isActive()) {
            RequestTracker.unregister(Screen.getAdId((ScreenHost) this.host), 2);
            this.screen = null;
            return new View(((ScreenHost) this.host).getActivity());
        } else if (screenHost.isResumed()) {
            this.screen = null;
            return new View(((ScreenHost) this.host).getActivity());
        } else {
            Screen screen = null;
            // A missing or unrecognised name leaves screen null.
            String string = screenHost.getArguments().getString("screen");
            if ("interstitial".equals(string)) {
                screen = new InterstitialScreen(screenHost);
            } else if ("offerwall".equals(string)) {
                screen = new OfferwallScreen(screenHost);
            } else if ("app_popup".equals(string)) {
                screen = new AppPopupScreen(screenHost);
            } else if ("redirect".equals(string)) {
                screen = new RedirectScreen(screenHost);
            }
            this.screen = screen;
            if (screen == null) {
                RequestTracker.unregister(Screen.getAdId((ScreenHost) this.host), 2);
                this.screen = null;
                return new View(((ScreenHost) this.host).getActivity());
            }
            View createView;
            try {
                // An exception from a subclass is reported and then handled like a null view.
                createView = this.screen.createView(screenHost.getArguments(), bundle);
            } catch (Exception e) {
                AppUtil.reportError("Creating AppBrainScreen", e);
                createView = null;
            }
            if (createView == null) {
                RequestTracker.unregister(Screen.getAdId((ScreenHost) this.host), 2);
                this.screen = null;
                return new View(((ScreenHost) this.host).getActivity());
            }
            // Null saved state means a first show: the start time is taken now and the id is
            // unregistered with code 1; on recreation StartTime is restored, so the bbt window
            // keeps counting from the first show.
            if (bundle == null) {
                this.startTime = SystemClock.elapsedRealtime();
                RequestTracker.unregister(screenHost.getArguments().getInt("aid", -1), 1);
            } else {
                this.startTime = bundle.getLong("StartTime");
            }
            return createView;
        }
    }

    /**
     * Calls handleBack first, which may act, such as stepping the WebView back, and returns true
     * if it did; otherwise an interstitial screen stays active for bbt milliseconds, default 3000,
     * after startTime. With startTime 10000, a back at 12999 returns true and one at 13000 false.
     */
    public final boolean isActive() {
        if (this.screen == null) {
            return false;
        }
        if (!this.screen.handleBack()) {
            if (!this.screen.isInterstitial()) {
                return false;
            }
            if (SystemClock.elapsedRealtime() < this.startTime + ((long) SettingsHolder.instance.getInt(3000, "bbt"))) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final void resume() {
        // A null screen means createView did not set one, so the host is closed instead of
        // resumed; the log line appears only while the feature is active.
        if (this.screen == null) {
            if (FeatureState.current.isActive()) {
                AppUtil.logMessage("Resume AppBrainScreen without screen set while SDK enabled");
            }
            ((ScreenHost) this.host).close();
            return;
        }
        this.screen.onResume();
    }
}
