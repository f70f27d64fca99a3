package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

/**
 * @description: 广场 dataFeed 列表项 DTO
 */
data class DrabeZaFeedDto(
    /** 动态ID */
    @SerializedName("feedId")
    val feedId: Long = 0L,
    /** 用户ID */
    @SerializedName("userId")
    val userId: Long = 0L,
    /** 昵称 */
    @SerializedName("nickname")
    val nickname: String? = null,
    /** 头像 */
    @SerializedName("avatar")
    val avatar: String? = null,
    /** 动态内容 */
    @SerializedName("content")
    val content: String? = null,
    /** 动态类型：1文本 2图片 3视频 4图文 5视频文本 */
    @SerializedName("feedType")
    val feedType: Int = 0,
    /** 图片列表 */
    @SerializedName("imgList")
    val imgList: List<String>? = null,
    /** 视频地址 */
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    /** 视频封面 */
    @SerializedName("videoCover")
    val videoCover: String? = null,
    /** 时长 */
    @SerializedName("duration")
    val duration: Int = 0,
    /** 点赞数 */
    @SerializedName("likeCount")
    val likeCount: Long = 0L,
    /** 是否点赞 */
    @SerializedName("isLiked")
    val isLiked: Boolean = false
)
