/*
 * Runs a ScreenController's screen inside a translucent full-screen dialog fragment.
 * onCreateDialog makes the FullscreenDialog, and onCreateView wraps the controller's view in a
 * card. The lifecycle callbacks pass through to the screen: pause, stop and destroy each report an
 * impression first when a screen exists, and saving state stores the start time plus the screen's
 * own state.
 */
package app.ads;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appbrain.AppBrainActivity;

import app.core.ThreadUtil;

public final class InterstitialDialogFragment extends DialogFragment implements ScreenHost {
    public final ScreenController controller = new ScreenController();

    @Override
    public final boolean isClosed() {
        // The host counts as closed as soon as the fragment is no longer attached to an activity.
        return !isAdded();
    }

    @Override
    public final boolean isFinishing() {
        return false;
    }

    @Override
    public final boolean openInActivity() {
        // Reopens the screen in AppBrainActivity with the same arguments, only when the activity
        // can still be used; false tells the caller nothing was opened.
        if (ThreadUtil.isActivityUsable(getActivity())) {
            AppBrainActivity.start(getActivity(), getArguments());
            return true;
        }
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final void close() {
        // Allowing state loss lets close still dismiss after the instance state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public final Context getContext() {
        return getActivity();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Dialog d = getDialog();
        Screen s = controller.screen;
        View v = s == null ? null : s.getOverlayView();
        // After a configuration change the overlay view is wrapped in a new card and set as the
        // dialog content; without a dialog or overlay nothing changes.
        if (d != null && v != null) {
            d.setContentView(Screen.wrapInCard(v));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FullscreenDialog d = new FullscreenDialog(this, getActivity());
        DialogWindows.makeFullscreen(d);
        return d;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenController controller = this.controller;
        // savedInstanceState is passed through so the controller can rebuild the screen after
        // recreation.
        View view = controller.createView(this, savedInstanceState);
        return Screen.wrapInCard(view);
    }

    @Override
    public final void onDestroy() {
        ScreenController c = controller;
        if (c.screen != null) {
            // The impression is reported before the screen's onDestroy, while the screen is still
            // whole.
            Screen.reportImpression(c.screen);
            c.screen.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ScreenController c = controller;
        if (c.screen != null) {
            Screen.reportImpression(c.screen);
            c.screen.onPause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super runs first, so the fragment is resumed before the controller resumes its screen.
        super.onResume();
        controller.resume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        ScreenController c = this.controller;
        // The start time goes into outState under "StartTime" alongside the screen's own saved
        // state.
        outState.putLong("StartTime", c.startTime);
        Screen s = c.screen;
        if (s != null) {
            s.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        ScreenController controller = this.controller;
        if (controller.screen != null) {
            Screen.reportImpression(controller.screen);
        }
        super.onStop();
    }
}
