/*
 * Holds one shared ScaleHolder, built with 0, as a constant.
 */
package app.ads;

public abstract class Defaults {

    public static final ScaleHolder DEFAULT_SCALE = new ScaleHolder(0);
}
