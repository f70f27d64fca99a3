/*
 * Payment outcome: either the parameters needed to launch payment are ready, or payment failed.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.MallPayLaunchMode

sealed interface MallOrderListPayEvent {
    data class PayLaunchReady(
        val mode: MallPayLaunchMode,
        val amount: Double,
        val title: String,
        val description: String
    ) : MallOrderListPayEvent

    /**
     * The message defaults to null, so PayFailed() needs no argument.
     */
    data class PayFailed(val message: String? = null) : MallOrderListPayEvent
}
