package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * 系统通知分页
 */
data class ImSystemNotifyPageResult(
    @SerializedName("hasMore") val hasMore: Boolean = false,
    val records: List<ImSystemNotifyItemDto> = emptyList()
)
