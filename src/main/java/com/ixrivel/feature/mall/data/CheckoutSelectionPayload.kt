/*
 * Bundles the stores chosen for checkout with their totals and request context into one immutable
 * data value.
 */
package com.ixrivel.feature.mall.data

data class CheckoutSelectionPayload(
    val stores: List<CheckoutStorePayload> = emptyList(),
    val totalAmount: Double = 0.0,
    val discountAmount: Double = 0.0,
    val sourceType: Int = SOURCE_CART,
    val cartType: Int? = null,
    val channel: String? = null,
    val sessionId: String? = null,
    val requestId: String? = null,
) {
    /**
     * These are the sourceType codes; a payload built without a sourceType carries SOURCE_CART,
     * which is 1.
     */
    companion object {
        const val SOURCE_CART = 1
        const val SOURCE_PRODUCT_DETAIL = 2
        const val SOURCE_BUYER_SHOWCASE_CART = 3
        const val SOURCE_BUYER_SHOWCASE_BUY_NOW = 4
    }
}
