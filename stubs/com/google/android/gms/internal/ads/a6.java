package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' base binder proxy: the remote binder (k) and the interface descriptor
 * each call's parcel starts with (l).
 */
public class a6 implements IInterface {
    public final IBinder k;
    public final String l;

    public a6(IBinder remote, String descriptor) {
        this.k = remote;
        this.l = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return k;
    }
}
