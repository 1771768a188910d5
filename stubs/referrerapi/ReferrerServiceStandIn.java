package referrerapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store's install-referrer service (outside code): a Binder that answers
 * ReferrerServiceApi's call with the referrer it was made with, its click time, and the asking
 * package's first install time as the install begin time. Under Robolectric it is bound with
 * ShadowApplication.setComponentNameAndServiceForBindService; without it the binding gives no
 * service and InstallReferrerStore reads no referrer.
 */
public final class ReferrerServiceStandIn extends Binder {
    public final Context context;
    public final String referrer;
    public final long clickSeconds;

    public ReferrerServiceStandIn(Context context, String referrer, long clickSeconds) {
        this.context = context;
        this.referrer = referrer;
        this.clickSeconds = clickSeconds;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ReferrerServiceApi.DESCRIPTOR);
        Bundle request = data.readBundle(ReferrerServiceStandIn.class.getClassLoader());
        long installBegin;
        try {
            installBegin = context.getPackageManager().getPackageInfo(request.getString("package_name"), 0).firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            reply.writeException(new IllegalArgumentException("Unknown package"));
            return true;
        }
        // No google_play_instant entry is written, so ReferrerDetails.getGooglePlayInstantParam
        // reads false.
        Bundle answer = new Bundle();
        answer.putString("install_referrer", referrer);
        answer.putLong("referrer_click_timestamp_seconds", clickSeconds);
        answer.putLong("install_begin_timestamp_seconds", installBegin);
        reply.writeNoException();
        reply.writeBundle(answer);
        return true;
    }
}
