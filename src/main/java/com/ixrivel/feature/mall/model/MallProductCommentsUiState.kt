/*
 * Holds the whole comments-screen state as one immutable value, replaced by copies from the view
 * model on each change.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.Comment

data class MallProductCommentsUiState(
    val list: List<Comment> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val total: Int = 0,
    val isPullRefreshing: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val errorMessage: String? = null,
)
