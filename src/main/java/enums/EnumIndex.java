package enums;

/**
 * Enum values are numbered from 1; their ordinals from 0.
 */
public abstract class EnumIndex {
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
