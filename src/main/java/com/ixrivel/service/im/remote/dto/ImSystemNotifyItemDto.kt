package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.JsonAdapter

/**
 * 系统通知单条（分页结果 `records` 元素）
 */
data class ImSystemNotifyItemDto(
    @JsonAdapter(FlexibleLongAdapter::class)
    val id: Long = 0,
    val templateCode: String? = null,
    val title: String? = null,
    val content: String? = null,
    val eventTime: String? = null,
    @JsonAdapter(FlexibleIntAdapter::class)
    val actionType: Int? = null,
    val actionUrl: String? = null,
    val linkParams: Map<String, String>? = null,
    val isRead: Boolean? = null,
    val createTime: String? = null
)
