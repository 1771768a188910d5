/*
 * The three booleans take bits 0 to 2 of flags, while the two entry lists, fields 4 and 5, hold
 * SettingEntry messages written one field per element.
 */
package app.proto;

import java.util.ArrayList;
import java.util.List;

/** Remote settings: entries for the internal and external prefs, each set optionally cleared first. */
public final class SettingsResponse extends ProtoMessage {
    /**
     * A prototype for parseFrom, which builds a new instance of its class rather than filling this
     * one.
     */
    public static final SettingsResponse DEFAULT_INSTANCE = new SettingsResponse();
    public int flags;
    public boolean clearInternal;
    public boolean clearExternal;
    public boolean updated;
    public List<SettingEntry> internalEntries = new ArrayList<>();
    public List<SettingEntry> externalEntries = new ArrayList<>();

    @Override
    protected String schema() {
        return "flags 1:clearInternal 2:clearExternal 3:updated 4*:internalEntries 5*:externalEntries";
    }
}
