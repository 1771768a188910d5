/*
 * Shows an app-open ad each time the app process comes to the foreground, or loads one for later.
 * It registers for activity callbacks to track the current activity, and for process lifecycle
 * events so onStart runs on each return to the foreground. A loaded ad is shown only if it is
 * under four hours old, no ad is already showing, and neither premium flag nor the manual license
 * unlock applies. When the ad is missing or stale, a new load starts, unless premium applies.
 */
package app.ui;

import app.builder.RequestBuilder;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.internal.ads.A6;
import com.torleza.soundboard.MyApplication;
import com.torleza.soundboard.R;

import app.ads.ScaleHolder;
import app.callbacks.OpenAdLoadHandler;
import app.callbacks.ShowAdCallback;
import app.request.LoadRequest;

import java.util.Date;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

   /**
    * Static, so it is shared by every instance. onStart reads it so that it does not show an ad
    * while one is on screen.
    */
   public static boolean isShowingAd;

   public A6 appOpenAd = null;

   public final ScaleHolder premiumChecker;

   public OpenAdLoadHandler loadCallback;

    public Activity currentActivity;

    public final MyApplication application;

    /**
     * The time the current ad was loaded. At 0, any ad counts as stale, because now minus 0 far
     * exceeds the 14,400,000 ms limit.
     */
    public long loadTimeMillis = 0;


    public AppOpenAdManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.premiumChecker = new ScaleHolder(this.application);
        Log.d("ZDNPLX_ADS_OP","open_ad_unit_id = " + application.getString(R.string.open_ad_unit_id));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A loaded ad is only used for four hours; premium users never see ads.
        if (!isShowingAd && appOpenAd != null && new Date().getTime() - loadTimeMillis < (4 * 3600000L)
                && !((SharedPreferences) premiumChecker.preferences).getBoolean("premiumForever", false)
                && !((SharedPreferences) premiumChecker.preferences).getBoolean("premiumSubscription", false)
                && !ScaleHolder.isUnlocked(((MyApplication) premiumChecker.application).getString(R.string.manual_app_license))) {
            Log.d("ZDNPLX_ADS_OP","appOpen Will show ad.");
            ShowAdCallback callback = new ShowAdCallback(1, this);

            // The show callback is attached before b(currentActivity) is called. currentActivity
            // is the last activity started or resumed, and null after one is destroyed.
            appOpenAd.b.j = callback;
            appOpenAd.b(currentActivity);
        }else {
            Log.d("ZDNPLX_ADS_OP","appOpen Can not show ad.");
            // Reloads only when the ad is missing or stale. A fresh ad that was skipped for
            // premium or isShowingAd is kept.
            if (appOpenAd == null || new Date().getTime() - loadTimeMillis >= (4 * 3600000L)) {
                loadCallback = new OpenAdLoadHandler(this);
                RequestBuilder builder = new RequestBuilder(2);
                LoadRequest request = new LoadRequest(builder);
                // Premium is checked again here, so premium users never trigger a load either.
                if(!((SharedPreferences) premiumChecker.preferences).getBoolean("premiumForever", false)
                        && !((SharedPreferences) premiumChecker.preferences).getBoolean("premiumSubscription", false)
                        && !ScaleHolder.isUnlocked(((MyApplication) premiumChecker.application).getString(R.string.manual_app_license))){
                    A6.a(application, application.getString(R.string.open_ad_unit_id), request, loadCallback);
                }
            }
        }

        Log.d("ZDNPLX_ADS_OP","onStart");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
