@file:JvmName("PriceFormatter")

package extensions

import com.android.billingclient.api.ProductDetails

/** The formatted price of the product's one-time purchase offer. */
fun ProductDetails.formattedPrice(): String? = oneTimePurchaseOfferDetails?.formattedPrice
