package app.ads;

import app.render.AdViewHolder;
import app.core.AppUtil;

/**
 * Classifies ad sizes and creates ads for a given size.
 */
public abstract class AdSizeClassifier {
  /**
   * Creates an ad for the given width and height.
   */
  public abstract AdViewHolder createAdView(int width, int height);

  /**
   * Zero width or height gives 3. A width of at least scaled 200 gives 1 at any height. At least
   * scaled 50 by 50 gives 2.
   */
  public static int classifyAdSize(int width, int height) {
    if (width == 0 || height == 0) {
      return 3;
    }
    if (width >= AppUtil.scale(200.0F)) {
      return 1;
    }
    if (width >= AppUtil.scale(50.0F) && height >= AppUtil.scale(50.0F)) {
      return 2;
    }
    return 3;
  }
}
