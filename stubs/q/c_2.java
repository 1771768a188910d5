package q;

import java.util.LinkedHashMap;

/**
 * Stand-in for arch-core's SafeIterableMap as Room's observer map: entries kept in insertion
 * order, walked with iterator().
 */
public class c_2 extends LinkedHashMap {
    public b_2 iterator() {
        return new b_2(new java.util.ArrayList(entrySet()).iterator());
    }
}
