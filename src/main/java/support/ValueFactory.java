package support;

import app.ads.TaskRunnable;
import app.core.AppPrefs;
import app.core.Provider;
import app.core.UserAgentPref;

/**
 * Creates a value on demand, selected by kind: 11 is the cached user agent, whose load and
 * refresh run once the prefs have loaded.
 */
public final class ValueFactory implements Provider {
  public final int kind;

  public ValueFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 11:
        UserAgentPref pref = new UserAgentPref();
        AppPrefs.INSTANCE.runExternal(new TaskRunnable(6, pref));
        return pref;
      default:
        throw new IllegalArgumentException("Unknown kind " + kind);
    }
  }
}
