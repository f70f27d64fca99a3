package com.ixrivel.feature.mall.data

/** 详情按月分组 */
data class WalletDetailMonthGroup(
    val monthLabel: String,
    val records: List<WalletRecord>,
)
