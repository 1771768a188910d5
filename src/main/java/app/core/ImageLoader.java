/*
 * Fetches a URL's bytes on a BackgroundTask, decodes them to a Bitmap and sets it on the view in
 * onResult. getInstance hands out one lazily created loader.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.ads.ImageLoadCallback;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads ad images from their URLs off the main thread into image views.
 */
public final class ImageLoader {
  public static ImageLoader instance;

  /**
   * Synchronized so that two threads calling at once still get the same loader.
   */
  public static synchronized ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  public final void loadImage(ImageView view, String url) {
    loadInto(view, url, null);
  }

  /**
   * Shows the image once loaded and then tells the callback, if any; an image that fails to load
   * leaves the view as it is.
   */
  public final void loadInto(final ImageView view, final String url, final ImageLoadCallback callback) {
    new BackgroundTask() {
      @Override
      public Object doInBackground() {
        // Any failure (a bad URL or a network error) yields null, and so does data that cannot be
        // decoded. try-with-resources closes the stream either way.
        try (InputStream in = new URL(url).openStream()) {
          return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
          return null;
        }
      }

      @Override
      public void onResult(Object result) {
        // With a null result, neither the view nor the callback is touched, so the callback fires
        // only after a bitmap is shown.
        if (result != null) {
          view.setImageBitmap((Bitmap) result);
          if (callback != null) {
            callback.onLoaded();
          }
        }
      }
    }.execute();
  }
}
