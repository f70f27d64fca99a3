package com.ixrivel.feature.mall.data

/**
 * 支付结果。
 * @param payMethod 支付方式
 * @param channelCode 交易渠道码
 */
data class MallPaySheetResult(
    val payMethod: String,
    val channelCode: String,
)
