package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' client library constants: a is the version code of the Play services
 * client this code was built against.
 */
public final class Nc {
    public static final int a = 12451000;
}
