package adid;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' advertising-id service (outside code), which the SDK binds to read
 * the advertising id (AssetCacheFetcher.getAdvertisingIdInfo): a Binder that answers call 1 with
 * the id it was made with and call 2 with whether the user limits ad tracking. Under Robolectric
 * a test binds it with ShadowApplication.setComponentNameAndServiceForBindService (the SDK also
 * wants the package com.android.vending installed); without it no id is read.
 */
public final class AdvertisingIdServiceStandIn extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    public final String id;
    public final boolean limitTracking;

    public AdvertisingIdServiceStandIn(String id, boolean limitTracking) {
        this.id = id;
        this.limitTracking = limitTracking;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        if (code == 1) {
            // Answers the id given at construction, where Play services answers the device's
            // current advertising id.
            reply.writeString(id);
        } else {
            reply.writeInt(limitTracking ? 1 : 0);
        }
        return true;
    }
}
