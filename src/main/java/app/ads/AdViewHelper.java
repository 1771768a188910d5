/*
 * Helpers for text banners: they style the description label and wrap the row so that the whole
 * banner forwards clicks to that label.
 */
package app.ads;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AdViewHelper {
  /**
   * The ad's description in its text colour, centred; a click goes to the ad.
   */
  public static void applyTextStyle(TextView view, TextAd ad) {
    view.setText(ad.description);
    view.setTextColor(ad.config.textColor);
    view.setGravity(Gravity.CENTER);
    // The label gets the ad's own click listener, and wrapLayout below forwards root clicks to a
    // label, so both paths reach the same listener.
    view.setOnClickListener(ad.clickListener);
  }

  /**
   * The banner row filling a RelativeLayout; a click anywhere on it goes to the ad as the label's
   * does.
   */
  public static RelativeLayout wrapLayout(LinearLayout layout, final TextView label, TextView button) {
    RelativeLayout root = new RelativeLayout(layout.getContext());
    root.addView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // performClick runs the label's listener, so a tap anywhere on the root acts as a tap on
        // the label. The label is captured as final for this inner class.
        label.performClick();
      }
    });
    return root;
  }
}
