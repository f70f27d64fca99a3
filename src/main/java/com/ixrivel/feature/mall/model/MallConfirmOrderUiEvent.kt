/*
 * Defines the one-shot events the confirm-order screen reacts to: address and spirit-profile
 * loading, order-coupon readiness, order submission results, and payment preparation and launch.
 * Because the interface is sealed, an exhaustive `when` must handle every case listed here.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.AddressData
import com.ixrivel.feature.mall.data.MallPayLaunchMode
import com.ixrivel.feature.mall.data.SpiritProfileData
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse

/** 确认订单页的一次性 UI 事件. */
sealed interface MallConfirmOrderUiEvent {
    data class AddressLoaded(val rows: List<AddressData>) : MallConfirmOrderUiEvent
    data class AddressLoadFailed(val message: String) : MallConfirmOrderUiEvent
    data class SpiritProfileLoaded(val data: SpiritProfileData) : MallConfirmOrderUiEvent

    /**
     * 订单优惠券已就绪。[openPromoDialog] 表示是否打开优惠对话框。
     */
    data class OrderCouponsReady(val openPromoDialog: Boolean = true) : MallConfirmOrderUiEvent

    /**
     * Unless the sender passes false, showToast defaults to true.
     */
    data class OrderCouponsFailed(
        val message: String,
        val showToast: Boolean = true,
    ) : MallConfirmOrderUiEvent

    data class SubmitOrderSuccess(val order: TradeOrderSubmitResponse) : MallConfirmOrderUiEvent
    /**
     * The code stays null when the sender supplies none, so handlers must allow its absence.
     */
    data class SubmitOrderFailed(val message: String, val code: Int? = null) : MallConfirmOrderUiEvent
    data class PayPrepareFailed(val message: String) : MallConfirmOrderUiEvent
    data class PayLaunchReady(val mode: MallPayLaunchMode) : MallConfirmOrderUiEvent
    /**
     * As a data object it has one instance and no payload.
     */
    data object PayUrlEmpty : MallConfirmOrderUiEvent
}
