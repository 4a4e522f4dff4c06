// Stand-in for the Play Billing library: the test hooks of this stand-in. Only a test calls these; nothing in
// the app, its settings or its start does, so without them the stand-in answers unpaid.
package com.android.billingclient.api;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class BillingStandIn {
    static final Map<String, String> prices = new LinkedHashMap<>();
    static final Set<String> owned = new LinkedHashSet<>();
    static int nextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;

    private BillingStandIn() {
    }

    /** The product becomes known, with its one-time offer's formatted price. */
    public static void registerProduct(String productId, String formattedPrice) {
        prices.put(productId, formattedPrice);
    }

    /** The product shows up among the owned (acknowledged) purchases. */
    public static void markOwned(String productId) {
        owned.add(productId);
    }

    /** The next purchase flow of a known product ends with Purchase.PurchaseState.PURCHASED or PENDING. */
    public static void finishNextFlow(int purchaseState) {
        nextFlowState = purchaseState;
    }

    public static void reset() {
        prices.clear();
        owned.clear();
        nextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    }
}
