/*
 * Immutable snapshot of a video grid: loaded cards, paging flags, first-load status and a pending
 * error message.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem

data class MineFavoriteUiState(
    val list: List<MineVideoGridItem> = listOf<MineVideoGridItem>(),
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val errorToast: String? = null,
)
