/*
 * Carries one-shot results for the points screen: a loaded balance summary or a loaded record
 * list, each with an optional error toast.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.PointsDetailItemDto

sealed interface EvteLioUiEvent {
    data class SummaryLoaded(
        val currentPointsText: String,
        val errorToast: String?,
    ) : EvteLioUiEvent

    data class RecordsLoaded(
        val records: List<PointsDetailItemDto>,
        val showViewMore: Boolean,
        val showEmpty: Boolean,
        val errorToast: String?,
    ) : EvteLioUiEvent
}
