/*
 * Runnable that runs one of three small background jobs on a single string, chosen by action. It
 * either warms DNS for a comma-separated host list, passes the value to InstantAppCheck.record, or
 * saves it in SDK preferences under prefixed_instance_id_key.
 */
package app.ads;

import app.core.AppPrefs;
import app.core.InstantAppCheck;
import app.core.PrefValue;
import app.core.PrefsFile;
import app.core.PrefsLoader;

import java.net.InetAddress;

public final class PrefetchTask implements Runnable {
   public final int action;
   public final String value;

   public PrefetchTask(String value, int action) {
      this.action = action;
      this.value = value;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0:
            // Resolve each host once so later lookups hit the DNS cache.
            for (String host : value.split(",")) {
               try {
                  // Failures, including unknown hosts, are ignored one host at a time, so the
                  // remaining hosts are still resolved.
                  InetAddress.getByName(host);
               } catch (Throwable e) {
               }
            }
            return;
         case 1:
            InstantAppCheck.record(value);
            return;
         default: {
            PrefsFile prefs = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
            PrefValue editor = new PrefValue(prefs);
            editor.putString("prefixed_instance_id_key", value);
            AppPrefs.applyOrCommit(editor);
            return;
         }
      }
   }
}
