/*
 * Lists, as a sealed set, every outcome the cart screen can receive, so a when over it needs no
 * else branch.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.CartData

sealed interface MallCartUiEvent {
    data class CartLoaded(val data: CartData) : MallCartUiEvent
    data class CartFailed(val message: String) : MallCartUiEvent
    data class UpdateQuantityAdjusted(val cartId: Long, val quantity: Int, val stockQty: Int) : MallCartUiEvent
    /**
     * Carries the cart id and the quantity to put back after a quantity update fails.
     */
    data class UpdateQuantityFailed(val message: String, val cartId: Long, val quantityToRestore: Int) : MallCartUiEvent
    data class UpdateCheckedFailed(val message: String) : MallCartUiEvent
    data class DeleteCartSucceeded(val cartId: Long) : MallCartUiEvent
    data class DeleteCartFailed(val message: String) : MallCartUiEvent
}
