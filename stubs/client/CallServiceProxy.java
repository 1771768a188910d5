package client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.a6;

/**
 * Stand-in for the proxy of the Play services interface that CallClient binds.
 */
public class CallServiceProxy extends a6 {
    public CallServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
