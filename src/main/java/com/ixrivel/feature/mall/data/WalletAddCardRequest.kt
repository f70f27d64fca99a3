package com.ixrivel.feature.mall.data

/** 钱包新增银行卡请求体。 */
data class WalletAddCardRequest(
    val cardType: Int,
    val cardNumber: String,
    val bankName: String? = null,
    val bankBranch: String? = null,
    val reservedPhone: String? = null,
)
