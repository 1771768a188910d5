package q;

import java.util.Iterator;

/**
 * Stand-in for the iterator of arch-core's SafeIterableMap: the map's entries in insertion order.
 */
public class b_2 implements Iterator {
    public final Iterator entries;

    public b_2(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
