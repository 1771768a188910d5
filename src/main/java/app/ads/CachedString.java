/*
 * Mutable holder that pairs a string with a long timestamp; the no-argument constructor marks it
 * unset with null and -1, while the int constructor leaves Java defaults.
 */
package app.ads;

public final class CachedString {
   public static CachedString instance;
   public String value;
   public long timestamp;

   public CachedString() {
      this.value = null;
      this.timestamp = -1L;
   }

   public CachedString(String value, long timestamp) {
      this.value = value;
      this.timestamp = timestamp;
   }

   public CachedString(int unused) {
   }
}
