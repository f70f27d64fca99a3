/*
 * Immutable screen state for one after-sale case; every field has a default, so a blank instance
 * can be built before any data arrives.
 */
package com.ixrivel.feature.mall.data

/**
 * Only returnAddress is nullable; a missing list or text is an empty value instead.
 */
data class AfterSaleDetailUi(
    val afterSaleNo: String = "",
    val orderNo: String = "",
    val status: AfterSaleUiStatus = AfterSaleUiStatus.MERCHANT_REVIEWING,
    val steps: List<AfterSaleStepUi> = emptyList(),
    val statusTitle: String = "",
    val statusDesc: String = "",
    val statusDescHighlight: String = "",
    val typeLabel: String = "",
    val showRefundAmount: Boolean = true,
    val refundAmountText: String = "",
    val reason: String = "",
    val returnAddress: AfterSaleReturnAddress? = null,
    val records: List<AfterSaleNegotiateRecord> = emptyList(),
    val bottomActions: List<AfterSaleBottomAction> = emptyList(),
    val deliveryNo: String = "",
)
