package com.ixrivel.feature.mall.data

/** 提现申请结果 */
data class WalletWithdrawSubmitResult(
    val withdrawalId: Long = 0L,
    val amount: Double = 0.0,
    val status: Int = 0,
    val statusText: String? = null,
    /** 申请时间 */
    val applyTime: String? = null
)
