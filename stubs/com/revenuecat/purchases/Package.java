package com.revenuecat.purchases;

/** Stand-in for RevenueCat's Package (see Purchases): one product offered at a price. */
public final class Package {
    public final String identifier;
    public final String productId;
    public final String price;

    public Package(String identifier, String productId, String price) {
        this.identifier = identifier;
        this.productId = productId;
        this.price = price;
    }
}
