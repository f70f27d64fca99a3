/*
 * Reply to a collect request, where accepted is false if the key is absent.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

data class ImMessageCollectResultDto(
    @SerializedName("accepted")
    val accepted: Boolean = false,
)
