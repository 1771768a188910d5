/*
 * Reads the user agent with WebSettings.getDefaultUserAgent, falling back to the reflective base
 * method on any error.
 */
package app.core;

import android.content.Context;
import android.webkit.WebSettings;

public abstract class DefaultUserAgentEnv extends AppUtil {
  @Override
  public final String getUserAgent(Context context) {
    try {
        return WebSettings.getDefaultUserAgent(context);
    } catch (Throwable ex) {
        return super.getUserAgent(context);
    }
  }
}
