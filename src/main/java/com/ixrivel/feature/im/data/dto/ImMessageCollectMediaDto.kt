package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.remote.dto.FlexibleLongAdapter

/** 收藏项媒体资源。 */
data class ImMessageCollectMediaDto(
    @SerializedName("resourceIndex") val resourceIndex: Int = 0,
    @SerializedName("mediaId") @JsonAdapter(FlexibleLongAdapter::class) val mediaId: Long = 0L,
    @SerializedName("contentType") val contentType: String? = null,
    @SerializedName("bytes") @JsonAdapter(FlexibleLongAdapter::class) val bytes: Long = 0L,
    @SerializedName("url") val url: String? = null,
)
