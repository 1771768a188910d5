package referrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

import referrerapi.ReferrerServiceApi;

/**
 * The client side of the Play Store's install-referrer service. state: 0 disconnected, 1 binding,
 * 2 connected, 3 closed. A connection counts down the latch the reading task waits on.
 */
public final class ReferrerConnection implements ServiceConnection {
    public final Object context;
    public final CountDownLatch connected;
    public volatile int state;
    public volatile Object service;
    public volatile ServiceConnection serviceConnection;

    public ReferrerConnection(Context context, CountDownLatch connected) {
        this.context = context;
        this.connected = connected;
    }

    /**
     * Returns false when the service cannot be bound (no Play Store).
     */
    public final boolean bind() {
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        intent.setPackage("com.android.vending");
        state = 1;
        serviceConnection = this;
        try {
            if (((Context) context).bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                return true;
            }
        } catch (SecurityException e) {
            // Treated as a missing service.
        }
        state = 0;
        serviceConnection = null;
        return false;
    }

    public final void end() {
        ServiceConnection connection = serviceConnection;
        serviceConnection = null;
        service = null;
        state = 3;
        if (connection != null) {
            ((Context) context).unbindService(connection);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // A null binder leaves the service unset, which fetchReferrer reports as not connected.
        service = binder == null ? null : new ReferrerServiceApi(binder);
        state = 2;
        connected.countDown();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
        state = 0;
    }
}
