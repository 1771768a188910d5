/*
 * Static helpers for the SDK's screens: the list of screen names, a wrapper that stacks an
 * optional overlay over content, and a shortcut that shows a screen request.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AdUtils {
    /**
     * The screens the SDK can show, by their "screen" argument.
     */
    public static final List entries = Collections.unmodifiableList(Arrays.asList("interstitial", "offerwall", "app_popup", "redirect"));

    /**
     * Lays content out to fill a RelativeLayout, with overlay (if any) centred on top of it.
     */
    public static RelativeLayout wrapView(View content, View overlay) {
        // The layout takes the content's context, so content must not be null, while overlay may
        // be.
        RelativeLayout layout = new RelativeLayout(content.getContext());
        layout.addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (overlay != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The overlay is added after the content, so it is drawn on top of it.
            layout.addView(overlay, params);
        }
        return layout;
    }

    /**
     * Shows the offerwall for a request made outside an interstitial, such as a banner click.
     */
    public static void postAd(Context context, ScreenRequest request) {
        // Hands the request straight to InterstitialLauncher.showWithRequest; nothing here checks
        // it first.
        InterstitialLauncher.showWithRequest(context, request);
    }
}
