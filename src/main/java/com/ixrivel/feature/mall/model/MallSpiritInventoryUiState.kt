package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem

/**
 * 「我的商品」列表 UI 状态。
 */
data class MallSpiritInventoryUiState(
    val list: List<CategoryProductItem> = emptyList(),
    /** 首屏拉取已结束（成功或失败）。 */
    val firstScreenSettled: Boolean = false,
    /** 是否还有下一页。 */
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
    val isPullRefreshing: Boolean = false,
    /** 正在请求扣除的橱窗条目 id。 */
    val deductingShowcaseItemIds: Set<Long> = emptySet(),
    val settingFreightShowcaseItemIds: Set<Long> = emptySet(),
    /** 橱窗条目 id -> [SpiritProductFreightType]。 */
    val freightByShowcaseItemId: Map<Long, SpiritProductFreightType> = emptyMap(),
)
