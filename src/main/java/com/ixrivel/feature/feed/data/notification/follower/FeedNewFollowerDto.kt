/*
 * Gson model of one new-follower entry, keyed by the SerializedName names. The raw createTime
 * string and the nullable text fields are cleaned up by toItem.
 */
package com.ixrivel.feature.feed.data.notification.follower

import com.google.gson.annotations.SerializedName

data class FeedNewFollowerDto(
    @SerializedName("userId")
    val userId: Long = 0L,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("isFollowedBack")
    val isFollowedBack: Boolean = false,
)
