/*
 * Loads a class by name and instantiates it, logging and returning null on any failure.
 */
package app.reflect;

import android.util.Log;

/**
 * Creates adapters of networks whose libraries may be absent.
 */
public abstract class Reflection {
  /**
   * A new instance of the named class through its no-argument constructor, or null when the class
   * is missing or cannot be created.
   */
  public static Object newInstance(String className) {
    try {
      // Catching Throwable also covers errors such as a class that cannot be linked, not only
      // exceptions.
      return Class.forName(className).newInstance();
    } catch (Throwable th) {
      Log.println(Log.DEBUG, "AppBrain", "No adapter " + className + ": " + th);
      return null;
    }
  }
}
