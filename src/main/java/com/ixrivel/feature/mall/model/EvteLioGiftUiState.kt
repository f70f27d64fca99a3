package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem

/** 积分专区多行列表 UI 状态。 */
data class EvteLioGiftUiState(
    val list: List<CategoryProductItem> = emptyList(),
    /** false=默认; true=销量优先 */
    val sortBySales: Boolean = false,
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val errorToast: String? = null,
    /** 加载更多失败 */
    val loadMoreFailed: Boolean = false,
    /** 下拉刷新结束（成功或失败） */
    val swipeFinished: Boolean = false,
)
