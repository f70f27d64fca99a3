package com.ixrivel.feature.mall.data

/**
 * 买家申请退款原因项。
 */
data class TradeRefundBuyerApplyReasonItem(
    val code: String = "",
    val text: String = "",
)
