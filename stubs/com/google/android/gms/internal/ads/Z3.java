package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's request failure: the message of the failure.
 */
public class Z3 extends Exception {
    public Z3(String message) {
        super(message);
    }
}
