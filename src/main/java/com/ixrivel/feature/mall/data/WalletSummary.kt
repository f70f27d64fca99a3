/*
 * Three wallet amounts, each defaulting to 0.0 when not supplied.
 */
package com.ixrivel.feature.mall.data

data class WalletSummary(
    val totalAmount: Double = 0.0,
    val pendingAmount: Double = 0.0,
    val withdrawableAmount: Double = 0.0
)
