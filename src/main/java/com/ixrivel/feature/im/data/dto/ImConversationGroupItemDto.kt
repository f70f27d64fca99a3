package com.ixrivel.feature.im.data.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.service.im.remote.dto.FlexibleIntAdapter
import com.ixrivel.service.im.remote.dto.FlexibleNullableStringAdapter

/**
 * 会话分组（列表项）。
 */
data class ImConversationGroupItemDto(
    @SerializedName("groupId") @JsonAdapter(FlexibleNullableStringAdapter::class) val groupId: String? = null,
    @SerializedName("groupName") val groupName: String? = null,
    @SerializedName("avatar", alternate = ["groupAvatar"]) val avatar: String? = null,
    @SerializedName("pinned") val pinned: Boolean = false,
    @SerializedName("isHidden") @JsonAdapter(FlexibleIntAdapter::class) val isHidden: Int = 0,
    @SerializedName("memberCount", alternate = ["conversationCount"]) @JsonAdapter(FlexibleIntAdapter::class) val memberCount: Int = 0,
    @SerializedName("unreadCount") @JsonAdapter(FlexibleIntAdapter::class) val unreadCount: Int = 0,
    @SerializedName("createdAt", alternate = ["createTime"]) val createdAt: String? = null,
)
