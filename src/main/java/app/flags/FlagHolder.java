/*
 * Keeps one process-wide atomic flag, false when the class loads, for callers to flip.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class FlagHolder {
  public static final AtomicBoolean initialized;

  static {
    Logger.getLogger(FlagHolder.class.getName());
    initialized = new AtomicBoolean(false);
  }
}
