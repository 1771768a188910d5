package com.google.android.gms.internal.ads;

import java.util.Map;

/**
 * Stand-in for an HTTP request of the ads library: its URL (l) and headers (c()).
 */
public class X3_2 {
    public final String l;
    public final Map<String, String> headers;

    public X3_2(String url, Map<String, String> headers) {
        this.l = url;
        this.headers = headers;
    }

    public Map<String, String> c() {
        return headers;
    }
}
