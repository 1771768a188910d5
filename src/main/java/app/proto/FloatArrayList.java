/*
 * Growable float array for repeated fields. It starts with four slots, doubles its capacity when
 * full and counts its valid entries in size.
 */
package app.proto;

import java.util.Arrays;

/** Repeated float field backed by an array; only the first size entries are valid. */
public final class FloatArrayList implements FloatList {
    public float[] array = new float[4];
    public int size;

    public void checkIndex(int index) {
        // Bounds are checked against size, not array.length, so spare capacity is never reachable
        // through this check.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }

    public void add(float value) {
        if (size == array.length) {
            array = Arrays.copyOf(array, size * 2);
        }
        array[size++] = value;
    }

    FloatArrayList copy() {
        FloatArrayList copy = new FloatArrayList();
        // The copy keeps at least four slots even when the list is empty.
        copy.array = Arrays.copyOf(array, Math.max(size, 4));
        copy.size = size;
        return copy;
    }
}
