/*
 * Click handler for a native banner: it opens the click URL in an outside activity and then ends
 * the factory's request.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a native banner's click URL (with its tracking parameters) and tells the banner's listener
 * of the click.
 */
public final class AdClickListener implements View.OnClickListener {
  public final NativeAdViewFactory factory;
  public final String clickUrl;

  public AdClickListener(NativeAdViewFactory factory, String clickUrl) {
    this.factory = factory;
    this.clickUrl = clickUrl;
  }

  @Override
  public final void onClick(View view) {
    // A relative click URL is made absolute by prefixing Endpoints.BASE_URL, so "/c?x" becomes
    // BASE_URL + "/c?x". Any other URL is used as it is.
    String url = clickUrl.startsWith("/") ? Endpoints.BASE_URL + clickUrl : clickUrl;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // NEW_TASK lets the activity start from a context that is not an activity; Android throws
    // without it in that case.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    factory.context.startActivity(intent);
    // The request is destroyed only after the view activity has been started, so each click ends
    // that request.
    factory.request.destroy();
  }
}
