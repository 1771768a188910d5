package com.revenuecat.purchases;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the RevenueCat billing service (Purchases). It sells three packages from its own
 * product list and answers unpaid: no purchase is paid and no entitlement is active, unless a
 * test calls markPaid itself. Callbacks are answered at once, on the caller's thread.
 */
public final class Purchases {
    public static Purchases sharedInstance;

    /** Package id, product id, price, the entitlement the product grants. */
    public static final String[][] PRODUCTS = {
            {"monthly", "premium_monthly", "$1.99", "premiumSubscription"},
            {"annual", "premium_annual", "$9.99", "premiumSubscription"},
            {"lifetime", "premium_forever", "$19.99", "premiumForever"}};

    private final Set<String> paidProducts = new HashSet<>();

    public interface SyncCallback {
        void onSuccess(CustomerInfo customerInfo);

        void onError(String error);
    }

    public interface CustomerInfoCallback {
        void onReceived(CustomerInfo customerInfo);

        void onError(String error);
    }

    public interface OfferingsCallback {
        void onReceived(Offerings offerings);

        void onError(String error);
    }

    public interface PurchaseCallback {
        void onCompleted(CustomerInfo customerInfo);

        void onError(String error, boolean userCancelled);
    }

    /**
     * Takes just a context and no API key, while RevenueCat's configure needs a configuration that
     * carries the app's API key.
     */
    public static Purchases configure(Context context) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        return sharedInstance;
    }

    /** For tests only: marks the product as paid, as a completed store purchase would. */
    public void markPaid(String productId) {
        paidProducts.add(productId);
    }

    public CustomerInfo customerInfo() {
        CustomerInfo info = new CustomerInfo();
        for (String[] product : PRODUCTS) {
            info.entitlements.put(product[3], info.isActive(product[3]) || paidProducts.contains(product[1]));
        }
        return info;
    }

    public void syncPurchases(SyncCallback callback) {
        callback.onSuccess(customerInfo());
    }

    public void getCustomerInfo(CustomerInfoCallback callback) {
        callback.onReceived(customerInfo());
    }

    public void restorePurchases(CustomerInfoCallback callback) {
        callback.onReceived(customerInfo());
    }

    public void getOfferings(OfferingsCallback callback) {
        Offerings offerings = new Offerings();
        for (String[] product : PRODUCTS) {
            offerings.packages.add(new Package(product[0], product[1], product[2]));
        }
        callback.onReceived(offerings);
    }

    /**
     * Opens no store billing flow: an unpaid product fails at once with userCancelled false, while
     * RevenueCat's purchase opens the store's purchase sheet.
     */
    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        if (paidProducts.contains(params.aPackage.productId)) {
            callback.onCompleted(customerInfo());
        } else {
            callback.onError("Payment for " + params.aPackage.productId + " was not completed", false);
        }
    }
}
