// Stand-in for the Play Billing library's BillingClient (Play Billing is not served here). It answers unpaid:
// it connects, knows only the products a test registered through BillingStandIn, reports only what a test
// marked owned, and a purchase flow ends USER_CANCELED unless a test set how the next one ends.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; in the library it turns on support for pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, unlike the library, whose client needs it to reach Google Play.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always reports OK and never disconnects, unlike the library, whose connection to Play
        // can fail or drop.
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            String price = BillingStandIn.prices.get(product.productId);
            if (price != null) found.add(new ProductDetails(product.productId, price));
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        for (String id : BillingStandIn.owned) owned.add(new Purchase(id, Purchase.PurchaseState.PURCHASED, true));
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    /** The flow's outcome reaches the PurchasesUpdatedListener on the main looper. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String id = params.productDetailsParamsList.get(0).productDetails.getProductId();
        int state = BillingStandIn.nextFlowState;
        BillingStandIn.nextFlowState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        BillingResult result;
        List<Purchase> purchases = null;
        if (!BillingStandIn.prices.containsKey(id)) {
            result = new BillingResult(BillingResponseCode.ERROR);
        } else if (BillingStandIn.owned.contains(id)) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        } else if (state == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
        } else {
            if (state == Purchase.PurchaseState.PURCHASED) BillingStandIn.owned.add(id);
            result = new BillingResult(BillingResponseCode.OK);
            purchases = Collections.singletonList(new Purchase(id, state, false));
        }
        List<Purchase> updated = purchases;
        main.post(() -> listener.onPurchasesUpdated(result, updated));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Always answers OK, unlike the library, which sends the acknowledgement to Play and can
        // fail.
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }
}
