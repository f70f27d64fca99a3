package com.ixrivel.feature.mall.model

import ads.OperationAd
import com.ixrivel.feature.mall.data.NearSpiritUser
import com.ixrivel.feature.mall.data.SpiritNearbyFilters
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode

/**
 * 同城列表（分页 + 下拉刷新）UI 状态。
 */
data class MallSpiritNearbyUiState(
    val list: List<NearSpiritUser> = emptyList(),
    /** 列表中的运营位（[OperationAd]）。 */
    val ads: List<OperationAd> = emptyList(),
    /** 是否向列表插入运营位卡片。 */
    val adsEnabled: Boolean = false,
    val filters: SpiritNearbyFilters = SpiritNearbyFilters(),
    /** 定位城市文案 */
    val displayCity: String? = null,
    val layoutMode: SpiritNearbyLayoutMode = SpiritNearbyLayoutMode.GRID,
    /** 首屏拉取已结束。 */
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val errorToast: String? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    val locationReady: Boolean = false,
) {
    val isRefreshing: Boolean get() = isPullRefreshing
    val shouldShowSkeleton: Boolean get() = !firstScreenSettled && !isPullRefreshing
    val showEmptyState: Boolean get() = firstScreenSettled && list.isEmpty() && ads.isEmpty()
    val locationUnavailable: Boolean get() = !locationReady
}
