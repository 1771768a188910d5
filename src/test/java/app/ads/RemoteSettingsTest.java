/*
 * Robolectric test of RemoteSettings.applyRemoteSettings over three responses, reading values back
 * through RemoteSettings and the raw prefs files. Internal entries are read through
 * RemoteSettings, and external ones land in extPrefs. A deleted entry removes one key, and
 * clearInternal wipes the internal keys first. The updated flag moves remsetlut, while
 * last_rec_prf moves on every apply.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.AppPrefs;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import app.proto.MessageBuilder;
import app.proto.SettingEntry;
import app.proto.SettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote settings applied: entries set and removed, a clear first, internal and external apart, timestamps, listeners told. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    /**
     * A null value builds an entry marked deleted; any other value builds a plain key-value entry.
     */
    private static SettingEntry entry(String key, String value) {
        MessageBuilder builder = new SettingEntry().createBuilder().set("key", key);
        return (SettingEntry) (value == null ? builder.set("deleted", true) : builder.set("value", value)).build();
    }

    @Test
    public void appliedAndReadBack() throws Exception {
        RemoteSettings settings = SettingsHolder.instance;
        PrefsFile sdk = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
        PrefsFile ext = PrefsLoader.awaitData(AppPrefs.INSTANCE.extPrefs);
        int[] notified = {0};
        settings.listeners.add((Runnable) () -> notified[0]++);
        settings.applyRemoteSettings((SettingsResponse) SettingsResponse.DEFAULT_INSTANCE.createBuilder()
                .set("internalEntries", entry("a", "12")).set("internalEntries", entry("b", "x")).set("internalEntries", entry("c", "2.5"))
                .set("externalEntries", entry("e", "1")).set("updated", true).build());
        assertEquals(12, RemoteSettings.getInt(0, "a"));
        // b holds x, which is not an int, so getInt returns the default 9.
        assertEquals(9, RemoteSettings.getInt(9, "b"));
        assertEquals(2.5, RemoteSettings.getDouble("c", 0), 0);
        assertEquals("1", ext.readString("e", null));
        assertEquals("a listener hears of the sync", 1, notified[0]);
        long updated = sdk.readLong("remsetlut", 0);
        // With updated true, both timestamps are written with the same value.
        assertTrue(updated > 0 && updated == sdk.readLong("last_rec_prf", 0));

        // A deleted entry removes its key; other keys stay; without "updated" only last_rec_prf moves.
        Thread.sleep(5);
        settings.applyRemoteSettings((SettingsResponse) SettingsResponse.DEFAULT_INSTANCE.createBuilder()
                .set("internalEntries", entry("a", null)).build());
        assertNull(RemoteSettings.getString("a", null));
        assertEquals("x", RemoteSettings.getString("b", null));
        // remsetlut keeps its old value because this response has no updated flag.
        assertEquals(updated, sdk.readLong("remsetlut", 0));
        assertTrue(sdk.readLong("last_rec_prf", 0) > updated);

        // clearInternal drops the old internal settings before the new ones; external ones stay.
        settings.applyRemoteSettings((SettingsResponse) SettingsResponse.DEFAULT_INSTANCE.createBuilder()
                .set("clearInternal", true).set("internalEntries", entry("d", "4")).build());
        assertNull(RemoteSettings.getString("b", null));
        assertEquals(4, RemoteSettings.getInt(0, "d"));
        assertEquals("1", ext.readString("e", null));
    }
}
