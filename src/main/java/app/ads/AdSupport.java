/*
 * Two helpers for the ad screens: a remote switch for page load errors and URL encoding of the
 * analytics string.
 */
package app.ads;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class AdSupport {
  /**
   * Whether the ad panel ignores page load errors (remote setting "supwerr", 1 to ignore); by
   * default an error shows the panel's error view.
   */
  public static boolean suppressErrors() {
    return RemoteSettings.getInt(0, "supwerr") == 1;
  }

  /**
   * The analytics string as a URL parameter value; null when there is none.
   */
  public static String encodeTag(String customAnalytics) {
    // An empty string is treated like null, so "" gives null rather than an empty parameter.
    if (TextUtils.isEmpty(customAnalytics)) {
      return null;
    }
    try {
      // Java always supports UTF-8, so the catch below does not run in practice. URLEncoder
      // form-encodes, so a space becomes '+'.
      return URLEncoder.encode(customAnalytics, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }
}
