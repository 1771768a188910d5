package parcel;

import android.os.Parcelable;

/**
 * Stand-in for Play services' base of its parcelable values (AbstractSafeParcelable): a
 * Parcelable without file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
