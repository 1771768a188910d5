/*
 * Robolectric test of PrefsFile persistence. A legacy SharedPreferences file is imported into
 * files/ab/<name>.dat on first load. commit writes edits at once, while apply updates memory at
 * once and the file later. A reload then prefers the .dat file over the legacy prefs.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import app.ads.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's prefs files: legacy prefs imported, edits written to files/ab and read back. */
@RunWith(RobolectricTestRunner.class)
public class PrefsFileTest {

    private static PrefsFile load(String name) {
        // Drops the cached instance, so each call loads the file afresh instead of returning the
        // one already in memory.
        PrefsFile.INSTANCES.remove(name);
        PrefsLoader loader = new PrefsLoader(AppPrefs.INSTANCE, name);
        PrefsLoader.load(loader);
        return PrefsLoader.awaitData(loader);
    }

    private static PrefsFile onDisk(File dat) {
        // Reads the .dat file into a new PrefsFile, separate from the loaded instance, to see only
        // what is on disk.
        PrefsFile file = new PrefsFile(dat);
        file.readFromDisk();
        return file;
    }

    @Test
    public void writtenAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Legacy values are written through SharedPreferences before the first load imports them.
        context.getSharedPreferences("t_prefs", 0).edit().putString("s", "legacy").putInt("n", 3).commit();
        PrefsFile file = load("t_prefs");
        File dat = new File(context.getFilesDir(), "ab/t_prefs.dat");
        assertEquals("legacy", onDisk(dat).readString("s", null));

        // commit writes at once; a clear drops the old values but keeps the edit's own.
        new PrefValue(file).clear().putString("s", "new").putLong("l", 1L << 40).putBoolean("b", true).putFloat("f", 1.5f).commit();
        PrefsFile read = onDisk(dat);
        assertEquals("new", read.readString("s", null));
        // n was dropped by the clear, so readInt returns the default -1.
        assertEquals(-1, read.readInt(-1, "n"));
        // 1L << 40 is beyond int range, so this checks that the long is stored whole.
        assertEquals(1L << 40, read.readLong("l", 0));
        assertEquals(true, read.get("b"));
        assertEquals(1.5f, read.get("f"));

        // apply shows at once and reaches the file with the flush 100 ms later, on the pool.
        new PrefValue(file).remove("s").putInt("n", 4).apply();
        assertNull(file.get("s"));
        // Right after apply, the disk still holds the old s.
        assertEquals("new", onDisk(dat).readString("s", null));
        SdkTestSupport.until(() -> onDisk(dat).get("s") == null);
        assertEquals(4, onDisk(dat).readInt(0, "n"));

        // The .dat file wins over the legacy prefs once it exists.
        assertEquals(4, load("t_prefs").readInt(0, "n"));
        assertTrue(load("t_prefs").get("s") == null);
    }
}
