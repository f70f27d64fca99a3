/*
 * Sealed set of outcomes of order actions, handled exhaustively with when; only the security-guard
 * and ship cases carry an order number.
 */
package com.ixrivel.feature.mall.model

sealed interface MallSpiritOrderActionEvent {
    data class SecurityGuardReady(
        val orderNo: String,
        val token: String,
        val shareUrl: String,
        val destinationAddress: String = "",
    ) : MallSpiritOrderActionEvent

    data class SecurityGuardEnded(val orderNo: String) : MallSpiritOrderActionEvent

    data object AcceptSuccess : MallSpiritOrderActionEvent

    data object RejectSuccess : MallSpiritOrderActionEvent

    data object ApproveRefundSuccess : MallSpiritOrderActionEvent

    data class ShipSuccess(val orderNo: String) : MallSpiritOrderActionEvent

    data object DeliverSuccess : MallSpiritOrderActionEvent

    /**
     * The message is nullable, so a receiver needs its own fallback text when none is given.
     */
    data class Failed(val message: String?) : MallSpiritOrderActionEvent
}
