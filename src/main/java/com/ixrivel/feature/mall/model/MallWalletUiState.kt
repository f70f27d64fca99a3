/*
 * Wallet screen state: summary and record list, plus flags for the first result and the pull
 * indicator.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.WalletRecord
import com.ixrivel.feature.mall.data.WalletSummary

data class MallWalletUiState(
    val summary: WalletSummary = WalletSummary(),
    val records: List<WalletRecord> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val isPullRefreshing: Boolean = false,
)
