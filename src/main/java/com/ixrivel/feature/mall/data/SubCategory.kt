package com.ixrivel.feature.mall.data

import com.ixrivel.core.i18n.LocalizedText

/**
 * 二级分类
 */
data class SubCategory(
    val frontCategoryId: String,
    val sort_no: Int,
    /** 多语言分类名（接口 <code>categoryName</code>） */
    val categoryName: LocalizedText? = null
)
