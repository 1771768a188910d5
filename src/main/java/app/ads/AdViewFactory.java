/*
 * Contract for one banner design, turning a text ad into a ready view for the given context.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Lays a text ad out in one banner design.
 */
public interface AdViewFactory {
  RelativeLayout createView(Context context, TextAd ad);
}
