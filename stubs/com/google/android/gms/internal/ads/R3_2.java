package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's HTTP stack: b(request) performs a request and gives its response,
 * or null when there is none.
 */
public interface R3_2 {
    U3_2 b(X3_2 request);
}
