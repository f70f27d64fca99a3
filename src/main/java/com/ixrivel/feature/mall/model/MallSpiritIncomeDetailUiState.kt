/*
 * Immutable screen state for a spirit income detail view: period, optional income type filter,
 * custom date range, header and totals, day groups, filter options, plus loading, paging and error
 * flags.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.SpiritIncomeDateRange
import com.ixrivel.feature.mall.data.SpiritIncomeDayGroup
import com.ixrivel.feature.mall.data.SpiritIncomeHeader
import com.ixrivel.feature.mall.data.SpiritIncomePeriod
import com.ixrivel.feature.mall.data.SpiritIncomePeriodTotal
import com.ixrivel.feature.mall.data.SpiritIncomeTypeOption

/**
 * With no arguments it is the initial state: TODAY period, null filter, empty groups and options,
 * first screen unsettled, and no further pages.
 */
data class MallSpiritIncomeDetailUiState(
    val period: SpiritIncomePeriod = SpiritIncomePeriod.TODAY,
    val incomeTypeFilter: Int? = null,
    val customRange: SpiritIncomeDateRange = SpiritIncomeDateRange.defaultUntilToday(),
    val header: SpiritIncomeHeader = SpiritIncomeHeader(),
    val periodTotal: SpiritIncomePeriodTotal = SpiritIncomePeriodTotal(),
    val groups: List<SpiritIncomeDayGroup> = emptyList(),
    val incomeTypeOptions: List<SpiritIncomeTypeOption> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
)
