/*
 * Holds one configured entry's image, optional localized name, jump target and sort order.
 */
package com.ixrivel.feature.mall.data

import com.ixrivel.core.i18n.LocalizedText

data class KingKongItem(
    val cfgId: Long,
    val itemName: LocalizedText? = null,
    val itemImageUrl: String,
    val jumpUrl: String,
    val sortNo: Int
)
