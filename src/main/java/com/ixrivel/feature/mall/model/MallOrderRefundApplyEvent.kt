/*
 * Refund application result: success, or failure with an optional message.
 */
package com.ixrivel.feature.mall.model

/** 退款申请结果 */
sealed interface MallOrderRefundApplyEvent {
    data object Success : MallOrderRefundApplyEvent
    data class Failed(val message: String?) : MallOrderRefundApplyEvent
}
