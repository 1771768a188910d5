/*
 * Copy-on-write builder. build() hands out instance and marks it shared, and the next write copies
 * it first, so a built message stays unchanged by later sets.
 */
package app.proto;

/**
 * Builds a message by copy on write: instance may still be shared with the message it came from
 * or with an earlier build(), so ensureMutable() must run before each direct write to it.
 */
public class MessageBuilder {
    public ProtoMessage instance;
    boolean shared;

    public final void ensureMutable() {
        if (shared) {
            instance = instance.copy();
            shared = false;
        }
    }

    public final ProtoMessage build() {
        // No copy is made here; the cost falls on the next write, if there is one.
        shared = true;
        return instance;
    }

    /** Sets a field by name together with its presence bit; a repeated field gets value appended. */
    public final MessageBuilder set(String field, Object value) {
        ensureMutable();
        instance.setField(field, value);
        return this;
    }
}
