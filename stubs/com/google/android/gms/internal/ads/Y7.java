package com.google.android.gms.internal.ads;

import app.flags.Flags;

/**
 * Stand-in for one flag of the ads library: its name and default value, which it enters in the flag
 * registry.
 */
public final class Y7 {
    public final String name;
    public final Object defaultValue;

    public Y7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        Flags.INSTANCE.values.put(this, defaultValue);
    }
}
