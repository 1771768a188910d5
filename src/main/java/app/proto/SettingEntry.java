/*
 * Key, value and deleted take bits 0 to 2 of flags, so each is written only after parsing or
 * setField has set its bit.
 */
package app.proto;

/** One remote setting: a value, or a removal when deleted is set. */
public final class SettingEntry extends ProtoMessage {
    public int flags;
    public String key = "";
    public String value = "";
    public boolean deleted;

    @Override
    protected String schema() {
        return "flags 1:key 2:value 3:deleted";
    }
}
