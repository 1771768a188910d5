/*
 * Reports free space on the data partition in kilobytes, capped at Integer.MAX_VALUE, or -1 if
 * StatFs fails.
 */
package app.core;

import android.os.Environment;
import android.os.StatFs;

public abstract class StorageAwareEnv extends DefaultUserAgentEnv {
  @Override
  public final int getFreeStorage() {
    try {
      StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
      long availableBytes;
      availableBytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
      // Capping before the cast stops very large volumes from wrapping to a negative int.
      long freeKb = Math.min(availableBytes / 1024L, (long) Integer.MAX_VALUE);
      return (int) freeKb;
    } catch (Throwable unused) {
      return -1;
    }
  }
}
