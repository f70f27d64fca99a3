package com.ixrivel.feature.mall.data

/**
 * 提现资格预校验响应.
 */
data class WalletWithdrawCheckData(
    val canWithdraw: Boolean = false,
    val availableBalance: Double = 0.0,
    val minAmount: Double = 0.0,
    val maxSingleAmount: Double = 0.0,
    val dailyLimit: Int = 0,
    val dailyUsed: Int = 0,
    val hasCard: Boolean = false,
    val processingHint: String? = null,
)
