/*
 * Holds an image view and its native ad until the image loader calls onLoaded, which fits the
 * image inside the view and attaches the ad's click listener to it.
 */
package app.ads;

import android.widget.ImageView;

/**
 * Makes a native banner's image click through once it has loaded.
 */
public final class ImageLoadCallback {
  public final ImageView imageView;
  public final NativeAd nativeAd;

  public ImageLoadCallback(ImageView imageView, NativeAd nativeAd) {
    this.imageView = imageView;
    this.nativeAd = nativeAd;
  }

  public final void onLoaded() {
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setOnClickListener((AdClickListener) nativeAd.content.n);
  }
}
