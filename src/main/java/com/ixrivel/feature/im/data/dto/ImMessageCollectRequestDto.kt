/*
 * Request body that names the message to collect by its sourceMsgId.
 */
package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.SerializedName

data class ImMessageCollectRequestDto(
    @SerializedName("sourceMsgId")
    val sourceMsgId: Long,
)
