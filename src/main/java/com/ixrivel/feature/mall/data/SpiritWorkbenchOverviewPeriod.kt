/*
 * Overview time spans; statsDateRange turns each one into a start date and an end date.
 */
package com.ixrivel.feature.mall.data

/**
 * 灵修师接单工作台「数据总览」时间维度。
 */
enum class SpiritWorkbenchOverviewPeriod {
    TODAY,
    WEEK,
    MONTH
}
