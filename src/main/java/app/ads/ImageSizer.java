/*
 * Holds a target size and style for an image and derives a density scale that fits a source size
 * into that target.
 */
package app.ads;

import app.core.AppUtil;

public abstract class ImageSizer {
    public final AdStyle config;
    public final int width, height;

    public ImageSizer(int width, int height, final AdStyle config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }

    public final DensityScale computeScale(int w0, int h0) {
        final float widthSd = (float) width / (w0 * AppUtil.density),
                heightSd = (float) height / (h0 * AppUtil.density);
        // The tighter axis wins: a 300×100 target and a 100×50 source at density 2 give 1.5 and
        // 1.0, so 1.0; a zero result from an empty target falls back to 1.
        float sd = Math.min(widthSd, heightSd);
        if (sd == 0) sd = 1F;
        DensityScale result = new DensityScale();
        result.density = sd;
        return result;
    }
}
