package com.revenuecat.purchases;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for RevenueCat's CustomerInfo (see Purchases): each entitlement with its active state. */
public final class CustomerInfo {
    public final Map<String, Boolean> entitlements = new HashMap<>();

    public boolean isActive(String entitlement) {
        return Boolean.TRUE.equals(entitlements.get(entitlement));
    }
}
