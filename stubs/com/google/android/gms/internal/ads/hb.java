package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's remote mediation listener: c() reports a click.
 */
public interface hb {
    void c();
}
