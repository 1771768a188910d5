/*
 * Loads one named prefs file into a process-wide PrefsFile cache and lets readers wait for it.
 * load finds or creates the PrefsFile under the INSTANCES lock. A new file is read from its .dat
 * under files/ab, or imported from legacy SharedPreferences XML. load then publishes the file and
 * releases the latch. awaitData blocks only while the owner's initState is 2.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PrefsLoader {
  public final AppPrefs owner;
  /**
   * Counted down once, by load; awaitData waits on it.
   */
  public final CountDownLatch loaded;
  public final String name;
  public volatile PrefsFile data;

  public PrefsLoader(AppPrefs prefs, String str) {
    owner = prefs;
    loaded = new CountDownLatch(1);
    name = str;
  }

  public static void load(PrefsLoader loader) {
    String key = loader.name;
    Context context = AppUtil.getContext();
    HashMap instances = PrefsFile.INSTANCES;
    PrefsFile file;
    // Holding the map lock means loaders with the same name share one PrefsFile and read the disk
    // only once.
    synchronized (instances) {
      file = (PrefsFile) instances.get(key);
      if (file == null) {
        File dir = new File(context.getFilesDir(), "ab");
        dir.mkdirs();
        File dataFile = new File(dir, key + ".dat");
        file = new PrefsFile(dataFile);
        if (dataFile.exists()) {
          file.readFromDisk();
        } else {
          // Migrate from legacy SharedPreferences if present.
          File sharedPrefsDir = new File(context.getFilesDir().getParent(), "shared_prefs");
          if (new File(sharedPrefsDir, key + ".xml").exists()) {
            file.importFrom(context.getSharedPreferences(key, Context.MODE_PRIVATE));
          }
        }
        instances.put(key, file);
      }
    }
    loader.data = file;
    loader.loaded.countDown();
  }

  /**
   * Returns null without waiting if loading hasn't started (initState 1). A wait longer than one
   * minute, or an interrupt, becomes a RuntimeException.
   */
  public static PrefsFile awaitData(PrefsLoader loader) {
    PrefsFile file = loader.data;

    if (file == null && loader.owner.initState == 2) {
      try {
        if (!loader.loaded.await(1L, TimeUnit.MINUTES)) {
          throw new InterruptedException();
        }
      } catch (InterruptedException ignored) {
        throw new RuntimeException("Timeout waiting for SharedPreferences to initialize.");
      }
      file = loader.data;
    }
    return file;
  }
}
