/*
 * Steps of a mall checkout from idle through submission; the order-created and paying steps carry
 * the submitted order's response.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse

sealed interface MallCheckoutPhase {
    data object Idle : MallCheckoutPhase
    data object Submitting : MallCheckoutPhase
    data class OrderCreated(val order: TradeOrderSubmitResponse) : MallCheckoutPhase
    data class Paying(val order: TradeOrderSubmitResponse) : MallCheckoutPhase
}
