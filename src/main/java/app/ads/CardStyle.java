/*
 * Reads the screen frame's shape and colour from remote settings afresh on every call to get().
 */
package app.ads;

/**
 * The frame around the SDK's screens: shape 0 and 1 round the screen's own background, 2, 3 and 4
 * draw a border of 2, 4 or 8 dp in color. Both come from the remote settings "cshape" and "ccolor".
 */
public final class CardStyle {
    public final int shape;
    public final int color;

    public CardStyle(int shape, int color) {
        this.shape = shape;
        this.color = color;
    }

    public static CardStyle get() {
        int shape = RemoteSettings.getInt(0, "cshape");
        // A shape out of range falls back to 0, so "cshape" 7 or -1 gives 0 while 3 stays 3. The
        // colour is taken as it is stored.
        return new CardStyle(shape < 0 || shape > 4 ? 0 : shape, RemoteSettings.getInt(0xFF888888, "ccolor"));
    }
}
