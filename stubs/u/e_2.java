package u;

/**
 * Stand-in for R8's helper of an unboxed enum (R8 name u.e): b(n) gives the values 1..n that
 * stand for the enum's n constants in declaration order.
 */
public final class e_2 {
    public static int[] b(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
