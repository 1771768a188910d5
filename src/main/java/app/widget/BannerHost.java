package app.widget;

import android.view.View;

/**
 * The view a banner controller drives.
 */
public final class BannerHost {
  public final View view;

  public BannerHost(View view) {
    this.view = view;
  }

  /**
   * Shown on screen: the view and all its ancestors are visible and attached.
   */
  public final boolean isShowing() {
    return view.isShown();
  }
}
