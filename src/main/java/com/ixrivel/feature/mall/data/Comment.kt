/*
 * Holds one comment as parsed by Gson; avatar and creation time accept several alternate JSON
 * keys, and only the ids and score are non-null.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class Comment(
    val commentId: Long,
    val userId: Long,
    val userName: String? = null,
    @SerializedName(value = "avatarUrl", alternate = ["avatar", "userAvatar", "user_avatar"])
    val avatarUrl: String? = null,
    val content: String? = null,
    val score: Int,
    @SerializedName(value = "createTime", alternate = ["commentTime", "gmtCreate", "createdAt", "create_time"])
    val createTime: String? = null
)
