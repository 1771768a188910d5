/*
 * Serializable options for showing an interstitial. They are built from AdOptions, where null
 * means a default AdOptions, or copied from earlier options with a new analytics string. toString
 * renders the numeric type and theme codes as names, and validateInterstitialId drops ids not
 * flagged for interstitials.
 */
package app.ads;

import android.util.Log;

import app.api.AdId;
import app.api.AdOptions;
import app.api.ScreenType;
import app.core.AppUtil;

import java.io.Serializable;

public final class InterstitialOptions implements Serializable {
  public final int type;
  public final int theme;
  public final ScreenType screenType;
  public final AdId adId;
  public final String customAnalytics;

  public InterstitialOptions(AdOptions opts) {
    if (opts == null) {
      opts = new AdOptions();
    }
    this.customAnalytics = opts.customAnalytics;
    // Type and theme are always 1 here, which toString prints as SMART.
    this.type = 1;
    this.theme = 1;
    screenType = opts.screenType;
    adId = opts.adId;

  }

  /**
   * Copies the given options, replacing the custom analytics string.
   */
  public InterstitialOptions(InterstitialOptions oldOptions, String customAnalytics) {
    this.customAnalytics = customAnalytics;
    this.type = oldOptions.type;
    this.theme = oldOptions.theme;
    this.screenType = oldOptions.screenType;
    this.adId = oldOptions.adId;
  }


  @Override
  public final String toString() {
    return "InterstitialOptions{" +
        "customAnalytics='" + customAnalytics + '\'' +
        ", type=" + (type == 1 ? "SMART" : type == 2 ? "MORE_APPS" : type == 3 ? "SINGLE_APP" : "null") +
        ", theme=" + (theme == 1 ? "SMART" : theme == 2 ? "LIGHT" : theme == 3 ? "DARK" : "null") +
        ", screenType=" + screenType +
        ", adId=" + adId +
        '}';
  }

  /**
   * Returns the passed ad id or null (with an error log) if the ad id is not an interstitial id.
   */
  public static AdId validateInterstitialId(AdId adId) {
    // A null id passes through unchanged. A non-interstitial id is reported, logged at priority 6,
    // which is Log.ERROR, and replaced by null.
    if (adId != null && !adId.interstitial) {
      String warningMsg = "Ad id '" + adId + "' is not an interstitial id. Using no ad id instead.";
      AppUtil.reportMessage(warningMsg);
      Log.println(6, "AppBrain", warningMsg);
      return null;
    }
    return adId;
  }
}
