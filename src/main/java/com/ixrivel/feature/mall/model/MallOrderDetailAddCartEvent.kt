/*
 * Closed set of add-to-cart outcomes, so a when over it can be exhaustive; only Failed carries a
 * message, and that message may be null.
 */
package com.ixrivel.feature.mall.model

sealed interface MallOrderDetailAddCartEvent {
    data object Success : MallOrderDetailAddCartEvent
    data class Failed(val message: String?) : MallOrderDetailAddCartEvent
    data object LoginRequired : MallOrderDetailAddCartEvent
    data object InvalidParams : MallOrderDetailAddCartEvent
    data object OutOfStock : MallOrderDetailAddCartEvent
}
