package app.ads;

import java.util.LinkedHashMap;

/**
 * Stand-in for a library's access-ordered map that MultiListener's kind 4 creates: a
 * LinkedHashMap taking (load factor, capacity, access order).
 */
public final class LruMap extends LinkedHashMap {
    public LruMap(float loadFactor, int capacity, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
    }
}
