package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ads.Screen;
import app.ads.ScreenController;
import app.ads.ScreenHost;

/**
 * The SDK's activity: shows the screen its extras name (interstitial, offerwall, app popup,
 * redirect) through a ScreenController, as InterstitialDialogFragment does in a dialog.
 */
public final class AppBrainActivity extends Activity implements ScreenHost {
    public final ScreenController controller = new ScreenController();
    public boolean visible;

    /**
     * Opens the activity with the screen's arguments; from a context that is no activity it starts
     * a new task.
     */
    public static void start(Context context, Bundle arguments) {
        Intent intent = new Intent(context, AppBrainActivity.class).putExtras(arguments);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Screen.wrapInCard(controller.createView(this, savedInstanceState)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        visible = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.resume();
    }

    @Override
    protected void onPause() {
        if (controller.screen != null) {
            Screen.reportImpression(controller.screen);
            controller.screen.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (controller.screen != null) {
            Screen.reportImpression(controller.screen);
        }
        visible = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (controller.screen != null) {
            Screen.reportImpression(controller.screen);
            controller.screen.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("StartTime", controller.startTime);
        if (controller.screen != null) {
            controller.screen.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (!controller.isActive()) {
            super.onBackPressed();
        }
    }

    @Override
    public final void close() {
        finish();
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final Bundle getArguments() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras : new Bundle();
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final boolean isClosed() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public final boolean openInActivity() {
        return false;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }
}
