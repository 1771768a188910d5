/*
 * Growable int array for repeated fields, the int counterpart of FloatArrayList: four slots at
 * first, doubled when full.
 */
package app.proto;

import java.util.Arrays;

/** Repeated int field backed by an array; only the first size entries are valid. */
public final class IntArrayList implements IntList {
    public int[] array = new int[4];
    public int size;

    public void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }

    public int getInt(int index) {
        // Every read goes through checkIndex, so an index of size or above throws even when the
        // array has room.
        checkIndex(index);
        return array[index];
    }

    public void add(int value) {
        if (size == array.length) {
            // Example: the fifth add finds size 4 equal to length 4 and grows the array to 8
            // slots.
            array = Arrays.copyOf(array, size * 2);
        }
        array[size++] = value;
    }

    IntArrayList copy() {
        IntArrayList copy = new IntArrayList();
        copy.array = Arrays.copyOf(array, Math.max(size, 4));
        copy.size = size;
        return copy;
    }
}
