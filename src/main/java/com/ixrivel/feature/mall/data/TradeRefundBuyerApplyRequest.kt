/*
 * Carries a buyer's aftersale application for a single order item, identified by order and item
 * numbers.
 */
package com.ixrivel.feature.mall.data

/**
 * Only the order, item, type and reason fields must be given; description, amount, return method,
 * evidence and skip-return take defaults.
 */
data class TradeRefundBuyerApplyRequest(
    val orderNo: String,
    val orderItemNo: String,
    val aftersaleType: Int,
    val applyReasonCode: String,
    val applyReasonText: String,
    val applyDesc: String = "",
    val refundAmount: Double = 0.0,
    val returnMethod: Int = 1,
    val evidenceUrls: List<String> = emptyList(),
    val exchangeSkipReturn: Boolean = false,
)
