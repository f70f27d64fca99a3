/*
 * Sealed list item for the points detail list, either a date-group header label or one record row.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.PointsDetailItemDto

/**
 * 积分明细列表项：日期分组头与记录行。
 */
sealed interface EvteLioDetailListItem {
    data class DateHeader(val label: String) : EvteLioDetailListItem
    data class Record(val data: PointsDetailItemDto) : EvteLioDetailListItem
}
