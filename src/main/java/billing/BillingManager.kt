/*
 * Wraps a Play Billing client for one-time products and turns every outcome into a BillingEvent
 * for one listener. Construction starts the connection. A successful setup chains
 * loadProductDetails and then restorePurchases, which fill productDetails and purchasedIds;
 * purchase, isPurchased and getProductDetails read those maps later. purchase needs the details to
 * have arrived first. Purchase results come back through onPurchasesUpdated, which records the
 * bought products and acknowledges them.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Connects to Play Billing on construction, loads the details of the given one-time products, reports
 * SETUP_SUCCESS once they are in (so prices can show), then restores the owned purchases.
 */
class BillingManager(
    activity: Activity,
    private val productIds: List<String>,
    private val listener: BillingListener
) : PurchasesUpdatedListener {

    /**
     * Details by product id, filled only by the details query; an id the store did not return is
     * absent, and purchase fails for it.
     */
    private val productDetails = HashMap<String, ProductDetails>()
    /**
     * Ids counted as bought, from both the restore and purchase updates; nothing here removes an
     * id once added.
     */
    private val purchasedIds = HashSet<String>()

    /**
     * Declared before init, so it is built before the connection starts there; this instance is
     * the purchases listener, so purchase results reach onPurchasesUpdated.
     */
    private val client: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On a failed setup nothing is queried, and neither SETUP_SUCCESS nor a restore
                // result is sent.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    loadProductDetails()
                } else {
                    listener.onBillingEvent(BillingEvent.SETUP_FAILED)
                }
            }

            override fun onBillingServiceDisconnected() {
                listener.onBillingEvent(BillingEvent.SERVICE_DISCONNECTED)
            }
        })
    }

    /**
     * Asks for every id in productIds as an INAPP product in a single query.
     */
    private fun loadProductDetails() {
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client.queryProductDetailsAsync(params) { billingResult, detailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // Keyed by the returned productId, so a duplicate id in productIds yields one
                // entry.
                detailsList.forEach { productDetails[it.productId] = it }
                listener.onBillingEvent(BillingEvent.PRODUCTS_LOADED)
            } else {
                listener.onBillingEvent(BillingEvent.PRODUCTS_LOAD_FAILED)
            }
            // Sent whether or not the details loaded, so a listener may see PRODUCTS_LOAD_FAILED
            // followed by SETUP_SUCCESS; the restore runs in both cases.
            listener.onBillingEvent(BillingEvent.SETUP_SUCCESS)
            restorePurchases()
        }
    }

    private fun restorePurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        client.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // Only PURCHASED entries count, so a pending purchase is not owned yet; a purchase
                // carrying several products adds all of them.
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .forEach { purchasedIds.addAll(it.products) }
            }
            // Decided from the whole set rather than from this query: ids added by earlier updates
            // count too, and a failed query with an empty set reports NO_PURCHASES.
            listener.onBillingEvent(if (purchasedIds.isEmpty()) BillingEvent.NO_PURCHASES else BillingEvent.PURCHASES_RESTORED)
        }
    }

    /**
     * Needs the details query to have returned this id; otherwise PURCHASE_FAILED is sent at once
     * and no flow starts.
     */
    fun purchase(activity: Activity, productId: String) {
        val details = productDetails[productId]
        if (details == null) {
            listener.onBillingEvent(BillingEvent.PURCHASE_FAILED)
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
            .build()
        // The outcome does not come from this call; it arrives later through onPurchasesUpdated.
        client.launchBillingFlow(activity, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            // With OK and a null list, no event is sent.
            BillingResponseCode.OK -> purchases?.forEach { handlePurchase(it) }
            BillingResponseCode.USER_CANCELED -> listener.onBillingEvent(BillingEvent.PURCHASE_CANCELLED)
            BillingResponseCode.ITEM_ALREADY_OWNED -> listener.onBillingEvent(BillingEvent.ITEM_ALREADY_OWNED)
            else -> listener.onBillingEvent(BillingEvent.PURCHASE_FAILED)
        }
    }

    /**
     * Adds the products before acknowledging, so isPurchased turns true even if the
     * acknowledgement then fails.
     */
    private fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                purchasedIds.addAll(purchase.products)
                // An already-acknowledged purchase reports success at once; any other is
                // acknowledged first, and the event follows that response code.
                if (purchase.isAcknowledged) {
                    listener.onBillingEvent(BillingEvent.PURCHASE_SUCCESS)
                } else {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    client.acknowledgePurchase(params) {
                        listener.onBillingEvent(
                            if (it.responseCode == BillingResponseCode.OK) BillingEvent.PURCHASE_SUCCESS else BillingEvent.PURCHASE_FAILED
                        )
                    }
                }
            }
            // A pending purchase is not added to purchasedIds; any other state sends no event.
            Purchase.PurchaseState.PENDING -> listener.onBillingEvent(BillingEvent.PURCHASE_PENDING)
        }
    }

    /**
     * Reads the set as filled so far, so before the restore finishes it is false even for owned
     * products.
     */
    fun isPurchased(productId: String): Boolean = purchasedIds.contains(productId)

    /**
     * Null until the details query returns, and for ids it did not return.
     */
    fun getProductDetails(productId: String): ProductDetails? = productDetails[productId]
}
