/*
 * Holds the spirit workbench screen state as one immutable value. Its defaults describe accepting
 * orders, no refresh or status toggle in progress, a zero wallet balance, no loaded home info or
 * counts, and the today overview period.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.SpiritOrderStatusCount
import com.ixrivel.feature.mall.data.SpiritUserCenterInfo
import com.ixrivel.feature.mall.data.SpiritWorkbenchOverviewPeriod
import com.ixrivel.feature.mall.data.SpiritWorkbenchStats

data class MallSpiritWorkbenchUiState(
    val acceptOrders: Boolean = true,
    val togglingWorkStatus: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val locationLine: String = "",
    val homeInfo: SpiritUserCenterInfo? = null,
    val orderStatusCount: SpiritOrderStatusCount? = null,
    val walletBalance: Double = 0.0,
    val overviewPeriod: SpiritWorkbenchOverviewPeriod = SpiritWorkbenchOverviewPeriod.TODAY,
    val stats: SpiritWorkbenchStats = SpiritWorkbenchStats(),
)
