/*
 * Groups the offered aftersale types with the order's status, after-sale window flag and overall
 * refund cap.
 */
package com.ixrivel.feature.mall.data

/**
 * inAfterSalePeriod defaults to true, while each item's enabled defaults to false.
 */
data class TradeRefundBuyerAvailableTypesData(
    val types: List<TradeRefundBuyerAvailableTypeItem> = emptyList(),
    val orderStatus: Int = 0,
    val orderStatusDesc: String? = null,
    val inAfterSalePeriod: Boolean = true,
    val maxRefundAmount: Double? = null,
    val maxRefundAmountTip: String? = null,
)
