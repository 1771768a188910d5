package parcel;

/**
 * Stand-in for Play services' parcel writer helper: flag is the flag it writes parcelables with
 * (0, no special flags).
 */
public final class ParcelHelper {
    public static final int flag = 0;
}
