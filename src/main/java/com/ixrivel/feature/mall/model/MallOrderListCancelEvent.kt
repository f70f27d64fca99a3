/*
 * Cancel outcome: Success, or Failed with a possibly null message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallOrderListCancelEvent {
    data object Success : MallOrderListCancelEvent
    data class Failed(val message: String?) : MallOrderListCancelEvent
}
