/*
 * Keeps the context it is given for the life of the object and does nothing else.
 */
package app.core;

import android.content.Context;

/**
 * The process-wide service object that ManagerHolder creates once, on the application context.
 */
public final class AppService {
  public final Context context;

  public AppService(Context context) {
    this.context = context;
  }
}
