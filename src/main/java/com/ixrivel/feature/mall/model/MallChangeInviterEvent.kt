/*
 * Sealed set of one-shot results: either a toast message or a successful save.
 */
package com.ixrivel.feature.mall.model

sealed interface MallChangeInviterEvent {
    data class Toast(val message: String) : MallChangeInviterEvent
    data object SaveSuccess : MallChangeInviterEvent
}
