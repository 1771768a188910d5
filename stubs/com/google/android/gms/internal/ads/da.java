package com.google.android.gms.internal.ads;

/**
 * Stand-in for a request to Play services' HTTP asset cache: the URL and the request headers as
 * parallel name and value arrays.
 */
public final class da {
    public final String url;
    public final String[] headerNames;
    public final String[] headerValues;

    public da(String url, String[] headerNames, String[] headerValues) {
        this.url = url;
        this.headerNames = headerNames;
        this.headerValues = headerValues;
    }
}
