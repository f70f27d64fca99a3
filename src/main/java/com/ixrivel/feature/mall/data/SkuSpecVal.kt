package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/** 规格取值。图片字段兼容 image_url / picUrl / pic_url 等别名，供 Gson 解析。 */
data class SkuSpecVal(
    val specName: String = "",
    val specVal: String = "",
    val sortNo: Int = 0,
    @SerializedName(value = "imageUrl", alternate = ["image_url", "picUrl", "pic_url", "specImageUrl", "spec_image_url"])
    val imageUrl: String = "",
)
