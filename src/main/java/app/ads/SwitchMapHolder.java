/*
 * Lookup table sized to the BannerSize values that maps positions 0, 1 and 3 to the numbers 1, 2
 * and 3; every other position holds 0.
 */
package app.ads;

import app.banner.BannerSize;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$sdk$AdStyle = new int[BannerSize.values().length];

    static {
        try {
            $SwitchMap$app$sdk$AdStyle[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sdk$AdStyle[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sdk$AdStyle[3] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
