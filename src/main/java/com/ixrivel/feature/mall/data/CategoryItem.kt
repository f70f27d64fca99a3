package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/** 商城分类项 */
data class CategoryItem(
    @SerializedName(value = "frontCategoryId", alternate = ["categoryId"])
    val frontCategoryId: String = "",
    val categoryName: String = "",
    val iconUrl: String = "",
    val productCount: Int = 0
)
