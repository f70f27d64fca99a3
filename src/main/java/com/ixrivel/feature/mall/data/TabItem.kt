/*
 * Describes one mall category tab with sort order, default flag and optional subcategories.
 */
package com.ixrivel.feature.mall.data

import com.ixrivel.core.i18n.LocalizedText

data class TabItem(
    val frontCategoryId: Long,
    val categoryName: LocalizedText? = null,
    val sortNo: Int,
    val isDefault: Boolean = false,
    val subCategories: List<SubCategory>? = null,
)
