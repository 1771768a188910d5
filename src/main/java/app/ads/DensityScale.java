/*
 * Converts sizes using this instance's density factor together with the app-wide density.
 */
package app.ads;

import app.core.AppUtil;

public final class DensityScale {

    public float density;

    /**
     * The result is size × own density × app density.
     */
    public float scaleSize(float size) {
        return size * density * AppUtil.density;
    }

    public int toPixels(float dp) {
        return AppUtil.scale(dp * density);
    }
}
