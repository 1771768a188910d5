package com.revenuecat.purchases;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for RevenueCat's Offerings (see Purchases): the packages on sale. */
public final class Offerings {
    public final List<Package> packages = new ArrayList<>();

    /** The package with this identifier, or null. */
    public Package get(String identifier) {
        for (Package p : packages) {
            if (p.identifier.equals(identifier)) {
                return p;
            }
        }
        return null;
    }
}
