package com.google.android.gms.internal.ads;

import concurrent.ObservableFuture;

/**
 * Stand-in for the ads library's transformed future, as at.M returns it.
 */
public final class yw extends ObservableFuture {
}
