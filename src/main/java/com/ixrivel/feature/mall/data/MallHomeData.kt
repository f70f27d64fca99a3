package com.ixrivel.feature.mall.data

/** 商城首页宫格 / 运营位 / 广告位 / 标签 */
data class MallHomeData(
    val kingKongItems: List<KingKongItem> = emptyList(),
    val operationItems: List<OperationItem> = emptyList(),
    val advertisementItems: List<AdvertisementItem> = emptyList(),
    val tabItems: List<TabItem> = emptyList()
)
