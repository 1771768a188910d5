package app.flags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ads library's flag registry, which AssetCacheFetcher and PingManager.init
 * read: values maps each flag (Y7) to its value; a flag starts with its default.
 */
public final class Flags {
    public static final Flags INSTANCE = new Flags();
    public final Map values = new ConcurrentHashMap();
}
