package com.ixrivel.feature.mall.data

/** 业务品类。 */
data class BizCategory(
    val bizCategoryId: String = "",
    val parentId: String = "",
    val categoryCode: String = "",
    val categoryName: String = "",
    val categoryLevel: Int = 0,
    /** 1 需上传特殊证件，0 无需 */
    val qualificationRequired: Int = 0,
)
