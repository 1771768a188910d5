/*
 * Holds a Loader reference in a volatile field for reads across threads.
 */
package app.ads;

import app.base.Loader;

public final class LoaderHolder {
  public volatile Loader loader;
}
