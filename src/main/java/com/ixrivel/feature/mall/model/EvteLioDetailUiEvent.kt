/*
 * Events sent from the detail view model to its screen: a loaded page carrying the whole row list,
 * a next-page error, or a month label.
 */
package com.ixrivel.feature.mall.model

sealed interface EvteLioDetailUiEvent {
    data class PageDone(
        val replaceAll: Boolean,
        val items: List<EvteLioDetailListItem>,
        val showEmpty: Boolean,
        val hasMore: Boolean,
        val success: Boolean,
        val errorToast: String?,
    ) : EvteLioDetailUiEvent

    data class LoadMoreError(val message: String?) : EvteLioDetailUiEvent
    data class MonthLabelUpdated(val label: String) : EvteLioDetailUiEvent
}
