/*
 * Fetches data in two ways. getAdvertisingIdInfo binds to the Google Play services advertising-ID
 * service, makes two raw binder transactions to read a string and a flag, and always unbinds
 * afterwards. b packs a request's URL and headers into a da, builds an O6 on the held Context, and
 * waits under a flag-configured millisecond limit for a ParcelFileDescriptor. It then unmarshals a
 * length-prefixed parcel from that descriptor through ea.CREATOR, and the resulting fields build
 * the returned U3_2. Depending on the constructor, the context field holds a Context, a
 * CopyOnWriteArraySet or a CountDownLatch, and getInstance lazily builds the latch variant.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SystemClock;

import app.core.AppUtil;
import app.core.BackgroundTask;
import app.core.InstantAppCheck;

import com.google.android.gms.internal.ads.O6;
import com.google.android.gms.internal.ads.R3_2;
import com.google.android.gms.internal.ads.U3_2;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.X3_2;
import com.google.android.gms.internal.ads.Xd;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.Yd;
import com.google.android.gms.internal.ads.Z3;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.da;
import com.google.android.gms.internal.ads.ea;
import com.google.android.gms.internal.ads.ha;
import com.google.android.gms.internal.ads.i_2;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.pj;
import com.google.android.gms.internal.ads.yw;

import common.ServiceConnector;
import concurrent.ObservableFuture;
import app.flags.Flags;
import debug.DebugLog;
import logging.AdLogger;
import parcel.ParcelableBase;
import runtime.ServiceRegistry;
import streams.StreamUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AssetCacheFetcher implements R3_2 {
    /**
     * Shared instance made by getInstance; that method is synchronized, so concurrent first calls
     * build only one.
     */
    public static AssetCacheFetcher instance;
    public final Object context;
    /**
     * Volatile, so the value written in b is visible to other threads without locking; each call
     * to b overwrites it.
     */
    public volatile Object client;

    public AssetCacheFetcher(int kind) {
        switch (kind) {
            case 2:
                // Kind 2 only allocates the set and starts no background work.
                context = new CopyOnWriteArraySet<>();
                break;
            default:
                // Every other kind creates a one-count latch and submits a TaskRunnable holding
                // this instance to the pool before returning.
                this.context = new CountDownLatch(1);
                BackgroundTask.executeOnPool(new TaskRunnable(1, this));
                return;
        }
    }

    public AssetCacheFetcher(Context context) {
        this.context = context;
    }

    public static synchronized AssetCacheFetcher getInstance() {
        if (AssetCacheFetcher.instance == null)
            AssetCacheFetcher.instance = new AssetCacheFetcher(0);
        return AssetCacheFetcher.instance;
    }

    /**
     * Any failure is rethrown unchanged through sneakyThrow. This covers the Play Store lookup's
     * NameNotFoundException, the bind-failure IOException and an interrupted take(), so callers
     * can receive checked exceptions beyond the declared IOException.
     */
    public static AlertMatcher getAdvertisingIdInfo() throws IOException {
        try {
            Context context = AppUtil.getContext();
            String result;

            // Fails with NameNotFoundException when the Play Store is not installed
            PackageManager pm = InstantAppCheck.getPackageManager();
            pm.getPackageInfo("com.android.vending", 0);
            // The queue has capacity 1. It is given to the connection and later read with take()
            // to get the binder.
            LinkedBlockingQueue queue = new LinkedBlockingQueue<>(1);
            ServiceConnector connection = new ServiceConnector(2, queue);
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // BIND_AUTO_CREATE starts the service if needed. A false return means
            // nothing was bound, but the connection is still released before the throw.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                context.unbindService(connection);
                throw new IOException("Error connecting to Google Play Services");
            }
            try {
                // Blocks until the connection hands over the service binder
                IBinder service = (IBinder) queue.take();
                boolean isUserLAT;
                {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Transaction 1 sends only the interface token, and its reply string
                        // becomes the first value returned. readException rethrows any exception
                        // the service wrote before the result is read.
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        service.transact(1, data, reply, 0);
                        reply.readException();
                        result = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    data = Parcel.obtain();
                    reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        // Transaction 2 sends one int, 1, after the token. A non-zero reply int
                        // becomes true, so 1 gives true and 0 gives false.
                        data.writeInt(1);
                        service.transact(2, data, reply, 0);
                        reply.readException();
                        isUserLAT = 0 != reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                return new AlertMatcher(result, isUserLAT, 1);
            } finally {
                // Unbind so the service connection is not leaked.
                context.unbindService(connection);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // R3_2
    public U3_2 b(X3_2 request) {
        try {
            // Names and values are copied into two arrays of equal length in a single pass over
            // the map, so index i pairs each name with its value. A map with 2 entries yields two
            // 2-element arrays, and an empty map yields two empty arrays.
            Map<String, String> headers = request.c();
            int len = headers.size();
            String[] reqHeaderNames = new String[len];
            String[] reqHeaderValues = new String[len];
            int i = 0;
            for (Map.Entry<String, String> e : headers.entrySet()) {
                reqHeaderNames[i] = e.getKey();
                reqHeaderValues[i] = e.getValue();
                i++;
            }
            String url = request.l;

            da assetRequest = new da(url, reqHeaderNames, reqHeaderValues);

            ServiceRegistry services = ServiceRegistry.INSTANCE;

            services.clock.getClass();
            // Start time for the duration logged in the finally block, which runs on success, on
            // the null return below and on any other throw.
            long start = SystemClock.elapsedRealtime();

            ParcelFileDescriptor pfd = null;

            try {
                Yd y = new Yd();
                pj axlClient = new pj(this, y, 8, false);
                ia axlFail = new ia(y);

                // The held object must be a Context, which only the Context constructor provides;
                // an instance built with an int kind makes this cast throw ClassCastException.
                Context ctx = (Context) context;

                Looper lp = services.looperSource.getLooper();
                Context app = ctx.getApplicationContext();
                // The application context is preferred, with a fallback to the held Context when
                // getApplicationContext returns null.
                this.client = new O6(166, app != null ? app : ctx, lp, axlClient, axlFail);

                ((O6) this.client).n();

                ha hb = new ha(0, assetRequest);

                Wd executor = Xd.a;
                yw task = at.M(y, hb, executor);

                Y7 timeoutFlag = d8.x4;
                Flags flags = Flags.INSTANCE;

                // The flag value is unboxed from an Integer and used as a millisecond count. A
                // missing entry makes the unboxing throw NullPointerException.
                int timeoutMs = ((Integer) flags.values.get(timeoutFlag)).intValue();
                ObservableFuture task2 = at.N(task, timeoutMs, TimeUnit.MILLISECONDS, Xd.d);

                task2.addListener(new i_2(13, this), executor);

                // get blocks this thread until task2 completes. An interruption or a failed task
                // is caught below and turns into a null result.
                pfd = (ParcelFileDescriptor) task2.get();

            } catch (InterruptedException | ExecutionException e) {
                return null;
            } finally {
                ServiceRegistry registry = ServiceRegistry.INSTANCE;
                registry.clock.getClass();
                long end = SystemClock.elapsedRealtime();
                DebugLog.log("Http assets remote cache took " + (end - start) + "ms");
            }


            ParcelableBase parcelable = null;

            if (pfd == null) {
                AdLogger.info("File descriptor is empty, returning null.");
            } else {
                InputStream ins = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
                DataInputStream in = new DataInputStream(ins);

                try {
                    // The stream holds a 4-byte big-endian length followed by that many bytes of
                    // marshalled parcel data. A stream shorter than the length makes readFully
                    // throw EOFException, which is logged and leaves parcelable null.
                    int size = in.readInt();
                    byte[] bytes = new byte[size];
                    in.readFully(bytes, 0, bytes.length);
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.unmarshall(bytes, 0, bytes.length);
                        // unmarshall leaves the position at the end of the data, so it is reset to
                        // 0 before createFromParcel reads.
                        parcel.setDataPosition(0);
                        Parcelable.Creator<ea> create = ea.CREATOR;
                        parcelable = (ParcelableBase) create.createFromParcel(parcel);
                    } finally {
                        parcel.recycle();
                    }
                } catch (IOException e) {
                    AdLogger.warn("Could not read from parcel file descriptor", e);
                } finally {
                    // Closing the DataInputStream also closes the AutoCloseInputStream and with it
                    // the descriptor, on both success and failure.
                    StreamUtils.closeQuietly(in);
                }
            }
            ea response = (ea) parcelable;
            if (response == null)
                return null;

            // When j is set, a Z3 carrying k is thrown instead of returning a result.
            if (response.j) {
                throw new Z3(response.k);
            }

            String[] answerHeaderNames = response.n;
            String[] answerHeaderValues = response.o;
            // Header arrays of different lengths cannot be paired, so the response is dropped and
            // null is returned. With equal lengths, a repeated name keeps the value that comes
            // last.
            if (answerHeaderNames.length == answerHeaderValues.length) {
                HashMap hashMap = new HashMap();
                for (i = 0; i < answerHeaderNames.length; i++) {
                    hashMap.put(answerHeaderNames[i], answerHeaderValues[i]);
                }
                return new U3_2(response.l, response.m, hashMap, U3_2.a(hashMap), response.p);
            } else {
                return null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is and Java's rule
        // for declaring checked exceptions is not applied here. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
