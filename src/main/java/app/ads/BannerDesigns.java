/*
 * Fixed list of native banner designs. BannerResultHandler picks an index at random and passes
 * both the index and the entry on.
 */
package app.ads;

import java.util.Arrays;
import java.util.List;

/**
 * The layouts a fetched (native) banner may take, by design number: codes 0, 1 and 3 are banner
 * rows, 4 a vertical card (NativeAdViewFactory).
 */
public abstract class BannerDesigns {
  public static final List designs = Arrays.asList(
      new StatusResult(0, true), new StatusResult(1, true), new StatusResult(3, true), new StatusResult(4, true));
}
