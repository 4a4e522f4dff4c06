/*
 * Events the billing manager reports, one for each outcome of setup, product loading, purchase
 * restore and the purchase flow.
 */
package billing

/** What the billing manager tells its listener. PickupLineActivity switches on the ordinals: keep the order. */
enum class BillingEvent {
    SETUP_SUCCESS,
    SETUP_FAILED,
    SERVICE_DISCONNECTED,
    PRODUCTS_LOADED,
    PRODUCTS_LOAD_FAILED,
    PURCHASES_RESTORED,
    NO_PURCHASES,
    PURCHASE_SUCCESS,
    PURCHASE_FAILED,
    PURCHASE_CANCELLED,
    ITEM_ALREADY_OWNED,
    PURCHASE_PENDING
}
