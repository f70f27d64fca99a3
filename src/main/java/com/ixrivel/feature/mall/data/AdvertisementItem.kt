package com.ixrivel.feature.mall.data

import com.ixrivel.core.i18n.LocalizedText

/**
 * 广告配置项。
 */
data class AdvertisementItem(
    val cfgId: Long,
    val itemName: LocalizedText? = null,
    val itemImageUrl: String,
    val jumpUrl: String,
    val sortNo: Int
)
