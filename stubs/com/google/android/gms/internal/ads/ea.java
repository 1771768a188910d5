package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

/**
 * Stand-in for a response of Play services' HTTP asset cache, as it travels in a parcel: whether
 * the fetch failed (j) and why (k), the status code (l), body (m), header names (n) and values (o),
 * and whether the server answered "not modified" (p).
 */
public final class ea extends ParcelableBase {
    public static final Parcelable.Creator<ea> CREATOR = new Parcelable.Creator<ea>() {
        @Override
        public ea createFromParcel(Parcel in) {
            return new ea(in.readInt() != 0, in.readString(), in.readInt(), in.createByteArray(),
                    in.createStringArray(), in.createStringArray(), in.readInt() != 0);
        }

        @Override
        public ea[] newArray(int size) {
            return new ea[size];
        }
    };

    public final boolean j;
    public final String k;
    public final int l;
    public final byte[] m;
    public final String[] n;
    public final String[] o;
    public final boolean p;

    public ea(boolean failed, String error, int statusCode, byte[] data, String[] headerNames, String[] headerValues, boolean notModified) {
        this.j = failed;
        this.k = error;
        this.l = statusCode;
        this.m = data;
        this.n = headerNames;
        this.o = headerValues;
        this.p = notModified;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(j ? 1 : 0);
        out.writeString(k);
        out.writeInt(l);
        out.writeByteArray(m);
        out.writeStringArray(n);
        out.writeStringArray(o);
        out.writeInt(p ? 1 : 0);
    }
}
