/*
 * Base for full-screen ad views hosted by a ScreenHost: subclasses build their view in createView
 * and may override the lifecycle, back and interstitial hooks, whose defaults do nothing or return
 * false, null or the AppPopupScreen test. The constructor wraps the host activity in a light
 * device-default theme used as the subclasses' context. Static helpers wrap a view in a padded
 * card styled by CardStyle, report the impression once while the host is visible, and read the ad
 * id from the host arguments.
 */
package app.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.core.AppUtil;
import app.core.ThreadUtil;

public abstract class Screen {
    public final Object host;
    /**
     * Set by reportImpression so the impression reaches RequestTracker only once per screen.
     */
    public boolean impressionLogged;
    public final ContextThemeWrapper themedContext;

    public Screen(ScreenHost screenHost) {
        this.host = screenHost;
        Activity activity = screenHost.getActivity();
        this.themedContext = new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light);
    }

    public abstract View createView(Bundle bundle, Bundle bundle2);

    /**
     * Enforces a 288 dp minimum width, then either frames the view in a border or rounds its own
     * background, and pads the result according to screen size.
     */
    public static RelativeLayout wrapInCard(View view) {
        view.setMinimumWidth(AppUtil.scale(288.0f));
        int shape = CardStyle.get().shape;
        FrameLayout view2;
        // Shapes 0 and 1 keep the view's own background, the others get a bordered frame
        if (shape != 0 && shape != 1) {
            int color = CardStyle.get().color;
            int dp;
            // Shape 2 gives a 2 dp border, 3 gives 4 dp and 4 gives 8 dp.
            if (shape != 1) {
                dp = 2;
                if (shape != 2) {
                    if (shape != 3) {
                        if (shape != 4) {
                            throw null;
                        }
                        dp = 8;
                    } else {
                        dp = 4;
                    }
                }
            } else {
                dp = 0;
            }
            // The scaled width serves as the stroke, as the child's margins so it stays inside the
            // border, and divided by 4 as the corner radius; a scaled width of 16 gives a radius
            // of 4.
            dp = AppUtil.scale((float) dp);
            ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(dp, dp, dp, dp);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(dp, color);
            gradientDrawable.setCornerRadius(((float) dp) / 4.0f);
            view2 = new FrameLayout(view.getContext());
            view2.setBackground(gradientDrawable);
            view2.addView(view, layoutParams);
        } else {
            view2 = null;
        }
        if (view2 != null) {
            view = view2;
        } else {
            // Without a frame the view keeps its own background: a LayerDrawable contributes its
            // first layer, and when that is a ColorDrawable the whole background is replaced by a
            // GradientDrawable of the same colour so its corners can be rounded.
            Drawable background = view.getBackground();
            if (background instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) background;
                if (layerDrawable.getNumberOfLayers() > 0) {
                    background = layerDrawable.getDrawable(0);
                }
            }
            if (background instanceof ColorDrawable) {
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(((ColorDrawable) background).getColor());
                view.setBackground(gradientDrawable2);
                background = gradientDrawable2;
            }
            // Any other background type stays unrounded.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setCornerRadius(AppUtil.scale(2.0f));
            }
        }
        int scale;
        // Padding is 32 dp on tablets, 16 dp when the smallest width is at least 360 dp, and 8 dp
        // otherwise.
        if (ThreadUtil.isTablet(view.getContext())) {
            scale = AppUtil.scale(32.0f);
        } else if (view.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 360) {
            scale = AppUtil.scale(16.0f);
        } else {
            scale = AppUtil.scale(8.0f);
        }
        RelativeLayout wrapView = AdUtils.wrapView(view, null);
        wrapView.setPadding(scale, scale, scale, scale);
        return wrapView;
    }

    public static void reportImpression(Screen screen) {
        // An invisible host leaves impressionLogged false, so a later call can still report it.
        if (!screen.impressionLogged && ((ScreenHost) screen.host).isVisible()) {
            screen.impressionLogged = true;
            // A missing aid unregisters id -1.
            RequestTracker.unregister(((ScreenHost) screen.host).getArguments().getInt("aid", -1), 3);
        }
    }

    public static int getAdId(ScreenHost screenHost) {
        return screenHost.getArguments().getInt("aid", -1);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public View getOverlayView() {
        return null;
    }

    public boolean handleBack() {
        return false;
    }

    public void saveState(Bundle bundle) {
    }

    public boolean isInterstitial() {
        // The default treats only AppPopupScreen as interstitial; OfferwallScreen overrides this.
        return this instanceof AppPopupScreen;
    }

    public void closeScreen() {
        // Closing is requested only while the host is visible.
        if (((ScreenHost) this.host).isVisible()) {
            ((ScreenHost) this.host).close();
        }
    }
}
