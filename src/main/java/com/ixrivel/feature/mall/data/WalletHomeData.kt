/*
 * Immutable wallet values grouped into one object: six balance amounts that default to 0.0, a
 * transactions flag, an optional default card, and a recent-transaction list that defaults to
 * empty.
 */
package com.ixrivel.feature.mall.data

data class WalletHomeData(
    val totalBalance:      Double              = 0.0,
    val availableBalance:  Double              = 0.0,
    val frozenBalance:     Double              = 0.0,
    val unsettledBalance:  Double              = 0.0,
    val pendingWithdrawal: Double              = 0.0,
    val totalWithdrawn:    Double              = 0.0,
    val hasTransactions:   Boolean             = false,
    val defaultCard:       WalletCardData?     = null,
    val recentTransactions: List<WalletTransactionData> = emptyList(),
)
