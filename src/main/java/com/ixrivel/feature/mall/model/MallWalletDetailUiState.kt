/*
 * Holds the state of a wallet detail list: the selected tab, entries grouped by month, loading and
 * refresh flags, paging, and an optional error message.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.WalletDetailMonthGroup
import com.ixrivel.feature.mall.data.WalletDetailTab

data class MallWalletDetailUiState(
    val tab: WalletDetailTab = WalletDetailTab.ALL,
    val groups: List<WalletDetailMonthGroup> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
)
