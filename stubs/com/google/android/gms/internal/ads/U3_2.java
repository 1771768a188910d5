package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an HTTP response of the ads library: status code, body, headers (as a map and as a
 * list of name/value entries) and whether the server answered "not modified".
 */
public final class U3_2 {
    public final int statusCode;
    public final byte[] data;
    public final Map headers;
    public final List allHeaders;
    public final boolean notModified;

    public U3_2(int statusCode, byte[] data, Map headers, List allHeaders, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.allHeaders = allHeaders;
        this.notModified = notModified;
    }

    /** The headers as name/value entries, in the map's order. */
    public static List a(Map headers) {
        ArrayList list = new ArrayList();
        for (Object entry : headers.entrySet()) {
            list.add(new AbstractMap.SimpleImmutableEntry((Map.Entry) entry));
        }
        return list;
    }
}
