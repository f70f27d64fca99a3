/*
 * Confirm-receipt outcome: Success, or Failed with a possibly null message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallOrderListConfirmReceiveEvent {
    data object Success : MallOrderListConfirmReceiveEvent
    data class Failed(val message: String?) : MallOrderListConfirmReceiveEvent
}
