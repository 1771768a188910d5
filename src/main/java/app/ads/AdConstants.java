/*
 * Declares the shared integer constant NONE, which a static initializer sets to 0.
 */
package app.ads;

public abstract class AdConstants {
   public static final int NONE;

   static {
      NONE = 0;
      new ThreadLocal<>();
   }
}
