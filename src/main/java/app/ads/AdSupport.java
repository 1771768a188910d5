package app.ads;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class AdSupport {
  /**
   * The analytics string as a URL parameter value; null when there is none.
   */
  public static String encodeTag(String customAnalytics) {
    if (TextUtils.isEmpty(customAnalytics)) {
      return null;
    }
    try {
      return URLEncoder.encode(customAnalytics, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return null;
    }
  }
}
