/*
 * One class implements many unrelated callback interfaces. The kind fixed at construction and the
 * object held in target decide what each call does. Only a few methods switch on kind; the others
 * cast target straight to the type their interface needs, so each one requires target to be of
 * that type. The int constructor fills target itself, while the other constructors take it from
 * the caller or create a ListenerHolder.
 */
package app.ads;

import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.core.AppUtil;

import app.mediation.BannerAttemptCallback;
import app.mediation.MediatedBannerSlot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiListener implements OfferWallCallback, menuwidget.MenuCallback, menu.MenuChangeListener, adapi.AdListener, tasklite.TaskListener, functional.Supplier, profiling.Listener, scroll.ScrollChild {
    /**
     * Selector read by the switching methods; the values tested in this class are 0, 1, 4, 9, 12
     * and 19.
     */
    public final int kind;
    public Object target;

    public MultiListener(int k) {
        this.kind = k;
        switch (this.kind) {
            case 4:
                // Kind 4 gets an LruMap built with 0.75f, ceil(133.3333282470703) + 1 = 135, and
                // true.
                this.target = new LruMap(0.75f, ((int) Math.ceil(133.3333282470703d)) + 1, true);
                break;
            case 19:
                // Kind 19 leaves target null, so it must be assigned before any method that casts
                // it is called.
                break;
            default:
                // Every other kind, 0 included, starts with an empty StringBuilder, which
                // appendParam and toString use.
                this.target = new StringBuilder();
        }
    }

    /**
     * target must be the loader cast here. A null view calls stopLoad() and hides it; a non-null view
     * replaces all children of the content container and shows it.
     */
    public void attachView(View view) {
        boolean z;
        MediatedBannerSlot loader = (MediatedBannerSlot) this.target;
        if (view == null) {
            loader.stopLoad();
            z = false;
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // A view with no layout params fills the width and wraps its height. Existing params
            // are copied into FrameLayout params so that centre gravity (17) can be set on them.
            FrameLayout.LayoutParams layoutParams2 = layoutParams == null
                    ? new FrameLayout.LayoutParams(-1, -2)
                    : new FrameLayout.LayoutParams(layoutParams);
            layoutParams2.gravity = 17;
            ViewGroup container = loader.container;
            container.removeAllViews();
            container.addView(view, layoutParams2);
            z = true;
        }
        loader.config.setVisible(z);
    }

    public MultiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 9 with a new ListenerHolder(0) as target; toString then returns the
     * ListenerHolder class name.
     */
    public MultiListener(adnet.ListenerHolder holder) {
        this.kind = 9;
        this.target = new adnet.ListenerHolder(0);
    }

    @Override
    public final void onOfferWallRequested() {
        // Kind 1 opens the offer wall from an interstitial screen; any other kind only logs the
        // call.
        switch (this.kind) {
            case 1:
                InterstitialScreen.openOfferWall((InterstitialScreen) this.target);
                break;
            default:
                AppUtil.logMessage("AdJavaScriptInterface.showOfferWall() called from offerwall");
                break;
        }
    }

    public static void animateMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin, Animation.AnimationListener animationListener) {
        // Does nothing while an earlier animation is still running, so a call made during the 200
        // ms run is dropped, not queued.
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int i = marginLayoutParams.leftMargin;
            int i2 = marginLayoutParams.rightMargin;
            int i3 = marginLayoutParams.topMargin;
            int i4 = marginLayoutParams.bottomMargin;
            // MarginAnimation receives the target margins, then for each side the start margin and
            // the distance to travel, in the order left, right, top, bottom. For example, a left
            // margin going from 10 to 30 gives a start of 10 and a distance of 20.
            Animation animation = new adanim.MarginAnimation(view,
                    leftMargin, rightMargin, topMargin, bottomMargin,
                    i, leftMargin - i,
                    i2, rightMargin - i2,
                    i3, topMargin - i3,
                    i4, bottomMargin - i4);
            animation.setDuration(200L);
            if (animationListener != null) {
                animation.setAnimationListener(animationListener);
            }
            view.startAnimation(animation);
        }
    }

    @Override
    public final void onInstallResult(int i, Serializable object) {
        String str;

        switch (i) {
            case 1: {
                str = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                str = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                str = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                str = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                str = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            default: {
                str = "";
            }
        }
        // Codes 6, 7 and 8 are logged as errors with object cast to Throwable, so for them object
        // must be a Throwable or null. Other codes log at debug level, and unlisted codes log an
        // empty message. Every code is then set as the receiver's result code.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) object);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 1: {
                // Both branches read the "aid" argument (-1 if absent) from the screen's host and
                // unregister it with 4. Only the screen type differs by kind.
                int aid = ((ScreenHost) ((InterstitialScreen) this.target).host).getArguments().getInt("aid", -1);
                RequestTracker.unregister(aid, 4);
                break;
            }
            default: {
                int aid = ((ScreenHost) ((OfferwallScreen) this.target).host).getArguments().getInt("aid", -1);
                RequestTracker.unregister(aid, 4);
            }
        }
    }

    @Override
    public final void onRetry() {
        // Kind 1 reloads an interstitial screen; any other kind assumes the offer wall.
        switch (this.kind) {
            case 1:
                ((InterstitialScreen) this.target).reload();
                break;
            default:
                ((OfferwallScreen) this.target).reload();
        }
    }

    /**
     * An ad opening is reported to the callback as a click.
     */
    @Override
    public final void onAdOpened() {
        ((BannerAttemptCallback) this.target).onAdClicked();
    }

    @Override
    public final void onAdLoaded(boolean z) {
        // A false result is reported as a NO_FILL load failure.
        if (z) {
            ((BannerAttemptCallback) this.target).onAdLoaded();
        } else {
            ((BannerAttemptCallback) this.target).onAdFailedToLoad(app.mediation.LoadError.NO_FILL);
        }
    }

    @Override
    public final int getScrollRange() {
        // Returns the width minus the right padding, measured from the left padding that
        // getScrollPosition returns.
        return ((scroll.ScrollContainer) this.target).width - ((scroll.ScrollContainer) this.target).paddingRight();
    }

    @Override
    public final Object get() {
        // Returns target as it is, whatever its type.
        return this.target;
    }

    /**
     * Removes the pending handler messages tokened with this menu, which is the token
     * scheduleDelayed posts under.
     */
    @Override
    public final void cancel(menukit.MenuModel menu, menukit.MenuEntry item) {
        ((menukit.CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final int getChildOffsetTop(View view) {
        // Returns the left edge less the left decor inset and the left margin. For example, left
        // 100, inset 4 and margin 8 give 88.
        return view.getLeft()
                - ((scroll.LayoutParamsCompat) view.getLayoutParams()).decorInsets.left
                - ((scroll.LayoutParamsCompat) view.getLayoutParams()).leftMargin;
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final boolean onMenuItemSelected(menukit.MenuModel menu, MenuItem menuItem) {
        switch (this.kind) {
            case 12: {
                // The action menu view's item-click listener, the toolbar's menu providers and its
                // own listener are private or missing in appcompat 1.1.0, with no public call that
                // does the same, so the dispatch to them is removed.
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public final void onPanelOpened(menukit.MenuModel menu) {
        switch (this.kind) {
            case 12: {
                // The action menu view's menu callback is private in appcompat 1.1.0, with no public
                // getter, so passing the call on to it is removed.
                return;
            }
            default:
                Toolbar toolbar = (Toolbar) this.target;
                // The toolbar's menu providers (appcompat 1.4+) and its private menu callback are
                // missing or hidden in appcompat 1.1.0, so telling them is removed.
                return;
        }
    }

    @Override
    public final Object onComplete(tasklite.TaskResult task) {
        // i starts at 1 and is cleared for any code other than 15, so only code 15 becomes the
        // timeout failure.
        int i = 1;
        AnalyticsClient analytics = (AnalyticsClient) this.target;
        // Successful or canceled tasks, and failures that are not ApiFailure, are returned
        // unchanged.
        if (task.succeeded() || task.canceled) {
            return task;
        }
        Exception failure = task.getFailure();
        if (!(failure instanceof apicommon.ApiFailure)) {
            return task;
        }
        int code = ((apicommon.ApiFailure) failure).status.code;
        // Codes 43001 to 43003 and 17 are replaced by the task from
        // appSetIdClient.fetchAppSetId(). 43000 becomes an internal-error failure and 15 a timeout
        // failure. Any other code returns the original task.
        if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
            task = ((appsetid.AppSetIdClient) analytics.appSetIdClient).fetchAppSetId();
        } else if (code == 43000) {
            Exception exception =
                    new Exception("Failed to get app set ID due to an internal error. Please try again later.");
            tasklite.TaskResult failed = new tasklite.TaskResult();
            failed.setFailure(exception);
            task = failed;
        } else {
            if (code != 15) {
                i = 0;
            }
            if (i != 0) {
                Exception exception2 =
                        new Exception("The operation to get app set ID timed out. Please try again later.");
                tasklite.TaskResult timedOut = new tasklite.TaskResult();
                timedOut.setFailure(exception2);
                task = timedOut;
            }
        }
        return task;
    }

    @Override
    public final View getChildAt(int i) {
        return ((scroll.ScrollContainer) this.target).getChild(i);
    }

    @Override
    public final void scheduleDelayed(menukit.MenuModel menu, menukit.MenuEntry item) {
        // Clears every pending message on the popup handler first, then looks for menu among the
        // shown menus. If the menu is not found, nothing is scheduled.
        menukit.CascadingPopup popup = (menukit.CascadingPopup) this.target;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList list = popup.shownMenus;
        int i = 0;
        int size = list.size();
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((menukit.PopupMenuInfo) list.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        // The task gets the next shown menu, or null when menu is the last one. It is posted 200
        // ms ahead with menu as its token, so cancel can remove it. For example, with menus [A, B,
        // C], menu B passes C and menu C passes null.
        int i2 = i + 1;
        deferred.DeferredTask task = new deferred.DeferredTask(
                this, i2 < list.size() ? (menukit.PopupMenuInfo) list.get(i2) : null, item, menu, 12, false);
        popup.handler.postAtTime(task, menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final int getScrollPosition() {
        return ((scroll.ScrollContainer) this.target).paddingLeft();
    }

    @Override
    public final int getChildBottomOffset(View view) {
        // Returns the right edge plus the right decor inset and the right margin. For example,
        // right 200, inset 4 and margin 8 give 212.
        return ((scroll.LayoutParamsCompat) view.getLayoutParams()).decorInsets.right
                + ((scroll.LayoutParamsCompat) view.getLayoutParams()).rightMargin
                + view.getRight();
    }

    /**
     * Passes "&", key, "=" and value to appendAll on the target StringBuilder, so target must be
     * the StringBuilder that the int constructor creates.
     */
    public void appendParam(String key, String value) {
        app.text.StringBuilders.appendAll((StringBuilder) this.target, "&", key, "=", value);
    }

    public void markSigned(adsigning.SignedRequestBuilder builder) {
        app.proto.ProtoMessage message = builder.instance;
        // Throws only when bits 16 and 32 are both set; a request with just one of them is signed
        // again.
        if ((((adsigning.SignedRequest) message).flags & 16) == 16 && (((adsigning.SignedRequest) message).flags & 32) == 32) {
            throw new IllegalArgumentException("Already signed");
        }
        // The signature is computed from the request as serialized before the new fields are
        // written. It is then stored with bit 16, and version 1 is stored with bit 32.
        long signature = adnet.ListenerHolder.computeSignature(((adsigning.SignedRequest) builder.build()).toBytes());
        builder.ensureMutable();
        adsigning.SignedRequest request = (adsigning.SignedRequest) builder.instance;
        request.flags = 16 | request.flags;
        request.signature = signature;
        builder.ensureMutable();
        adsigning.SignedRequest signedRequest = (adsigning.SignedRequest) builder.instance;
        signedRequest.flags |= 32;
        signedRequest.signatureVersion = 1;
    }

    @Override
    public final String toString() {
        // Kind 0 returns the accumulated parameter string, kind 9 returns the ListenerHolder class
        // name, and every other kind uses Object's default.
        switch (this.kind) {
            case 0:
                return ((StringBuilder) this.target).toString();
            case 9:
                return adnet.ListenerHolder.class.getName();
            default:
                return super.toString();
        }
    }
}
