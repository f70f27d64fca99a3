/*
 * Holds the withdrawal rules text as an optional string, null by default.
 */
package com.ixrivel.feature.mall.data

data class WalletWithdrawRulesData(
    val content: String? = null
)
