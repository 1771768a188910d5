package com.revenuecat.purchases;

import android.app.Activity;

/** Stand-in for RevenueCat's PurchaseParams (see Purchases): the package an activity buys. */
public final class PurchaseParams {
    public final Activity activity;
    public final Package aPackage;

    public PurchaseParams(Builder builder) {
        this.activity = builder.activity;
        this.aPackage = builder.aPackage;
    }

    /**
     * Only the activity and package are kept here, while RevenueCat's builder also takes optional
     * settings, such as an old product to replace.
     */
    public static final class Builder {
        public final Activity activity;
        public final Package aPackage;

        public Builder(Activity activity, Package aPackage) {
            this.activity = activity;
            this.aPackage = aPackage;
        }

        public PurchaseParams build() {
            return new PurchaseParams(this);
        }
    }
}
