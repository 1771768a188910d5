/*
 * Turns each kind of request into the Bundle that the SDK's screen host reads, then passes it to
 * show, which picks the container. The entry points differ in the "screen" name and the extras
 * they add. request packs InterstitialOptions into a ScreenRequest, and open flattens that into
 * the "intlop", "src", "aid", "bt" and "bo" keys.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.appbrain.AppBrainActivity;
import java.util.List;

import app.api.ScreenType;
import app.core.ThreadUtil;
import model.AdSource;

/**
 * Opens the SDK's screens in AppBrainActivity, which outlives the caller's activity (back may
 * close that one right after), or in an InterstitialDialogFragment over the caller's activity when
 * a dialog is asked for and the activity is usable.
 */
public abstract class InterstitialLauncher {
    public static final List entries = AdUtils.entries;

    /**
     * The SDK's own interstitial; the options' type (1 smart, 2 more apps) is sent as "bt".
     */
    public static void showInterstitial(Activity activity, boolean forced, InterstitialOptions options, TaskWrapper listener, AdSource source) {
        open(activity, "interstitial", request(options, forced, listener, source, options.type), options.screenType);
    }

    /**
     * A popup for a single app (type 3).
     */
    public static void showAppPopup(Activity activity, boolean forced, InterstitialOptions options, TaskWrapper listener) {
        // Passes null as the source, so request falls back to AdSource.DIRECT; type 3 is always
        // sent as "bt".
        open(activity, "app_popup", request(options, forced, listener, null, 3), options.screenType);
    }

    /**
     * Opens the offerwall for a request built elsewhere; because the screen type is null, show
     * always takes the AppBrainActivity branch.
     */
    public static void showWithRequest(Context context, ScreenRequest request) {
        open(context, "offerwall", request, null);
    }

    /**
     * The redirect screen: follows url to the app it leads to, showing what options say meanwhile.
     */
    public static void launch(Activity activity, String url, ScreenOptions options) {
        Bundle arguments = new Bundle();
        arguments.putString("screen", "redirect");
        arguments.putString("url", url);
        arguments.putSerializable("opts", options);
        // No screen type is passed, so the redirect always opens in AppBrainActivity; its bundle
        // carries no "aid".
        show(activity, arguments, null);
    }

    /**
     * A null source becomes AdSource.DIRECT; passing type -1 makes open leave "bt" out.
     */
    public static ScreenRequest request(InterstitialOptions options, boolean forced, TaskWrapper listener, AdSource source, int type) {
        ScreenRequest request = new ScreenRequest(new AdPlacement(options), source == null ? AdSource.DIRECT : source);
        request.listener = listener;
        request.type = type;
        request.forced = forced;
        return request;
    }

    /**
     * The listener is registered under the "aid" argument, through which the screen reports its
     * events.
     */
    public static void open(Context context, String screen, ScreenRequest request, ScreenType screenType) {
        Bundle arguments = new Bundle();
        arguments.putString("screen", screen);
        arguments.putSerializable("intlop", request.placement);
        arguments.putInt("src", request.source.id);
        // register turns the listener, which may be null, into an int id, a form the Bundle can
        // carry across to the screen.
        arguments.putInt("aid", RequestTracker.register(request.listener));
        if (request.type != -1) {
            arguments.putInt("bt", request.type);
        }
        arguments.putBoolean("bo", request.forced);
        show(context, arguments, screenType);
    }

    public static void show(Context context, Bundle arguments, ScreenType screenType) {
        Activity activity = ThreadUtil.findActivity(context);
        if (screenType == ScreenType.DIALOG && ThreadUtil.isActivityUsable(activity)) {
            InterstitialDialogFragment fragment = new InterstitialDialogFragment();
            fragment.setArguments(arguments);
            // commitAllowingStateLoss lets the fragment be added even after the activity has saved
            // its state, where commit would throw; in that case the transaction may be lost if the
            // activity is restored.
            activity.getFragmentManager().beginTransaction().add(fragment, "appbrain.internal.Screen").commitAllowingStateLoss();
        } else {
            // When no activity is found, AppBrainActivity is started from the given context
            // instead.
            AppBrainActivity.start(activity != null ? activity : context, arguments);
        }
    }
}
