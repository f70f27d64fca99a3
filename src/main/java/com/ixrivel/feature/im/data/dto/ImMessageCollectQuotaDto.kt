/*
 * Carries the collected-message storage quota that Gson reads from JSON, with each byte count
 * parsed through FlexibleLongAdapter.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.remote.dto.FlexibleLongAdapter

/**
 * A missing key leaves its count at 0, and remainingBytes is kept as sent rather than derived from
 * quotaBytes minus usedBytes.
 */
data class ImMessageCollectQuotaDto(
    @SerializedName("quotaBytes")
    @JsonAdapter(FlexibleLongAdapter::class)
    val quotaBytes: Long = 0L,
    @SerializedName("usedBytes")
    @JsonAdapter(FlexibleLongAdapter::class)
    val usedBytes: Long = 0L,
    @SerializedName("remainingBytes")
    @JsonAdapter(FlexibleLongAdapter::class)
    val remainingBytes: Long = 0L,
)
