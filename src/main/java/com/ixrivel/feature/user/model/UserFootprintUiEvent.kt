/*
 * Lists the events the footprint list screen emits: ending a swipe refresh, reporting a load-more
 * error, and delivering a finished page with its items, paging, success and empty flags.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.feature.user.data.UserFootprintListItem

sealed interface UserFootprintUiEvent {
    data object DismissSwipeRefresh : UserFootprintUiEvent

    data class LoadMoreError(
        val message: String?,
    ) : UserFootprintUiEvent

    data class FootprintPageDone(
        val fromSwipe: Boolean,
        val isLoadMore: Boolean,
        val success: Boolean,
        val items: List<UserFootprintListItem>,
        val hasMore: Boolean,
        val firstScreenSettled: Boolean,
        val isEmpty: Boolean,
        val errorToast: String?,
    ) : UserFootprintUiEvent
}
