/*
 * Static tables read by index: the layout index picks a TextAdViewFactory from layoutBuilders, and
 * the background index picks an AdStyle from generalStyle.
 */
package app.ads;

import android.graphics.Typeface;

/**
 * The text banner designs: layoutBuilders by the config's layout index (defaultBuilder for small
 * squares) and generalStyle, the colours, by its background index.
 */
public abstract class VisConfig {
  public static final AdViewFactory defaultBuilder = new TextAdViewFactory(Typeface.DEFAULT_BOLD, 0.5F, 4.0F, 2.0F);
  public static final AdViewFactory[] layoutBuilders = {
      new TextAdViewFactory(Typeface.DEFAULT_BOLD, 0.35F, 4.0F, 2.0F),
      new TextAdViewFactory(Typeface.SERIF, 0.3F, 0.0F, 1.0F),
  };
  /**
   * Entry 0 uses AdStyle's no-argument constructor; each of the others passes seven colour ints.
   */
  public static final AdStyle[] generalStyle = {
      new AdStyle(),
      new AdStyle(-16777216, -1, -2236963, -16738680, -16750244, -16761536, -16738680),
      new AdStyle(-1, -16744320, -16758464, -26624, -2004480, -7650029, -1),
      new AdStyle(-14606047, -1118482, -3355444, -12627531, -14142061, -15064194, -12627531),
  };
}
