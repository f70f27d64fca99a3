/*
 * Delete outcome: Success, or Failed with a possibly null message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallOrderListDeleteEvent {
    data object Success : MallOrderListDeleteEvent
    data class Failed(val message: String?) : MallOrderListDeleteEvent
}
