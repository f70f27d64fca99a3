package com.ixrivel.feature.mall.data

/**
 * 确认换货请求。
 */
data class AfterSaleConfirmExchangeRequest(
    val aftersaleNo: String
)
