package referrerapi;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The install-referrer service's binder call as the client makes it: transaction 1 sends a Bundle
 * with "package_name" and answers a Bundle with "install_referrer",
 * "referrer_click_timestamp_seconds" and "install_begin_timestamp_seconds".
 */
public final class ReferrerServiceApi {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    public final IBinder binder;

    public ReferrerServiceApi(IBinder binder) {
        this.binder = binder;
    }

    public final Bundle getInstallReferrer(Bundle request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeBundle(request);
            binder.transact(1, data, reply, 0);
            reply.readException();
            Bundle answer = reply.readBundle(ReferrerServiceApi.class.getClassLoader());
            return answer == null ? new Bundle() : answer;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
