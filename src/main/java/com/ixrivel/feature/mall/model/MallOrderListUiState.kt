/*
 * Immutable mall order list state holding the rows plus paging, empty-state, error and
 * refresh-completion flags.
 */
package com.ixrivel.feature.mall.model

import androidx.annotation.StringRes
import com.ixrivel.feature.mall.data.MallOrderListRow

data class MallOrderListUiState(
    val list: List<MallOrderListRow> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    @param:StringRes val emptyMessageRes: Int = 2131954042,
    /** 非空时以 Toast 展示的错误信息 */
    val errorToast: String? = null,
    /** 加载更多失败 */
    val loadMoreFailed: Boolean = false,
    /** 下拉刷新结束标记 */
    val swipeFinished: Boolean = false,
)
