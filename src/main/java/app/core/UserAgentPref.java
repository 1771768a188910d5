/*
 * Caches the WebView user agent string in the SDK prefs under the key user_agent. A fresh value is
 * fetched by a task posted to the main thread and saved back through store.
 */
package app.core;

import app.mediation.DispatchingConsumer;

/**
 * The WebView user agent, kept in the sdk prefs and fetched again on the main thread once a day.
 */
public final class UserAgentPref extends CachedPref {
  public UserAgentPref() {
    // 86400000 ms is one day.
    super("user_agent", 86400000L);
  }

  @Override
  public final Object load(PrefsFile data) {
    // A missing prefs file yields null, and so does a missing key.
    return data == null ? null : data.readString("user_agent", null);
  }

  @Override
  public final void writeTo(DispatchingConsumer writer) {
    ThreadUtil.post(new app.ads.TaskRunnable(10, writer));
  }

  @Override
  public final void store(PrefValue value, Object to) {
    value.putString("user_agent", (String) to);
  }
}
