/*
 * Result of an after-sale ship-back: success, or failure with an optional message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallAfterSaleShipBackEvent {
    data object Success : MallAfterSaleShipBackEvent

    data class Failed(
        val message: String?,
    ) : MallAfterSaleShipBackEvent
}
