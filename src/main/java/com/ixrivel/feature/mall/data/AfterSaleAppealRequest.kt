package com.ixrivel.feature.mall.data

/**
 * 售后申诉请求。
 */
data class AfterSaleAppealRequest(
    val aftersaleNo: String,
    val appealReason: String,
    val evidenceUrls: List<String> = emptyList()
)
