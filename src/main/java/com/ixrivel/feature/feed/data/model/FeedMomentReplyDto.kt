package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/** 单条楼中楼评论 */
data class FeedMomentReplyDto(
    @SerializedName("replyId") val replyId: Long = 0L,
    @SerializedName("commentId") val commentId: Long = 0L,
    @SerializedName("userId") val userId: Long = 0L,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("toUserId") val toUserId: Long? = null,
    @SerializedName("toNickname") val toNickname: String? = null,
    @SerializedName("toRemark") val toRemark: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("likeCount") val likeCount: Int = 0,
    @SerializedName("createTime") val createTime: String? = null,
    /** 当前用户是否已点赞 */
    @SerializedName("isLiked") val isLiked: Boolean = false,
)
