package com.ixrivel.feature.im.privatespace.domain

import com.google.gson.annotations.SerializedName

/**
 * 私密空间好友候选分页项。
 */
data class PrivateSpaceFriendCandidateDto(
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("isHidden") val isHidden: Int = 0,
    @SerializedName("yopuCode") val yopuCode: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("remark") val remark: String? = null,
)
