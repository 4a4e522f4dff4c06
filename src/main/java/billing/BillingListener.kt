/*
 * Single callback through which BillingManager reports every outcome as a BillingEvent.
 */
package billing

interface BillingListener {
    fun onBillingEvent(event: BillingEvent)
}
