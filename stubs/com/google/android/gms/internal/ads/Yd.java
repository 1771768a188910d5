package com.google.android.gms.internal.ads;

import concurrent.ObservableFuture;

/**
 * Stand-in for the ads library's settable future: completed by whoever holds it.
 */
public final class Yd extends ObservableFuture {
}
