/*
 * Events sent once from the spirit product purchase flow: adding to the cart needs no SKU, needs a
 * spec choice for a user and product, fails, or finishes.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.ProductData

sealed interface MallSpiritProductPurchaseUiEvent {
    data object PrepareAddCartNoSku : MallSpiritProductPurchaseUiEvent
    data class PrepareAddCartSpec(val userId: Long, val productData: ProductData) : MallSpiritProductPurchaseUiEvent
    data class PrepareAddCartError(val message: String) : MallSpiritProductPurchaseUiEvent
    /**
     * The message is nullable, so a finished add may carry no text to show.
     */
    data class AddCartDone(val success: Boolean, val message: String?) : MallSpiritProductPurchaseUiEvent
}
