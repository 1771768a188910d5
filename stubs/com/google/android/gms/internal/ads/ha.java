package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import concurrent.ObservableFuture;
import streams.StreamUtils;

/**
 * Stand-in for the call the ads library makes on the connected HTTP asset cache (kind 0). The cache
 * service is not rebuilt; its work is done here: the request is fetched over HTTP and the response
 * (ea) comes back as the cache sends it, through a pipe holding a 4-byte length and the marshalled
 * parcel.
 */
public final class ha {
    public final int kind;
    public final da request;

    public ha(int kind, da request) {
        this.kind = kind;
        this.request = request;
    }

    /** The future of the pipe's read end, fetched on the background pool. */
    public ObservableFuture apply(Object client) {
        ObservableFuture result = new ObservableFuture();
        Xd.a.execute(() -> {
            try {
                result.complete(send(fetch()));
            } catch (Throwable thrown) {
                result.completeExceptionally(thrown);
            }
        });
        return result;
    }

    public ea fetch() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            for (int i = 0; i < request.headerNames.length; i++) {
                connection.setRequestProperty(request.headerNames[i], request.headerValues[i]);
            }
            int status = connection.getResponseCode();
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (body != null) {
                byte[] buffer = new byte[8192];
                for (int count; (count = body.read(buffer)) != -1; ) {
                    data.write(buffer, 0, count);
                }
                StreamUtils.closeQuietly(body);
            }
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        names.add(header.getKey());
                        values.add(value);
                    }
                }
            }
            return new ea(false, null, status, data.toByteArray(), names.toArray(new String[0]),
                    values.toArray(new String[0]), status == HttpURLConnection.HTTP_NOT_MODIFIED);
        } catch (IOException e) {
            return new ea(true, String.valueOf(e), 0, new byte[0], new String[0], new String[0], false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static ParcelFileDescriptor send(ea response) throws IOException {
        Parcel parcel = Parcel.obtain();
        byte[] bytes;
        try {
            response.writeToParcel(parcel, 0);
            bytes = parcel.marshall();
        } finally {
            parcel.recycle();
        }
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
        Xd.a.execute(() -> {
            DataOutputStream out = new DataOutputStream(new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]));
            try {
                out.writeInt(bytes.length);
                out.write(bytes);
            } catch (IOException ignored) {
                // The reader sees a short stream and drops the response.
            } finally {
                StreamUtils.closeQuietly(out);
            }
        });
        return pipe[0];
    }
}
