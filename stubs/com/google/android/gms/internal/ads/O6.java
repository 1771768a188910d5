package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the client of Play services' HTTP asset cache. The cache is not rebuilt: its fetch
 * runs in this process (ha), so n() "connects" by telling the callbacks on the client's looper, and
 * reports a failure when that looper no longer runs.
 */
public final class O6 {
    public final int serviceId;
    public final Context context;
    public final Looper looper;
    public final pj callbacks;
    public final ia failureListener;
    public boolean connected;

    public O6(int serviceId, Context context, Looper looper, pj callbacks, ia failureListener) {
        this.serviceId = serviceId;
        this.context = context;
        this.looper = looper;
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    public void n() {
        boolean posted = new Handler(looper).post(() -> {
            connected = true;
            callbacks.onConnected();
        });
        if (!posted) {
            failureListener.onConnectionFailed(new apicommon.ConnectionResult(8));
        }
    }

    public void disconnect() {
        connected = false;
    }
}
