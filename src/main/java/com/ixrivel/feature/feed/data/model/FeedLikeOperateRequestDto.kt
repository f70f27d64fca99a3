/*
 * Gson request body for a like operation, naming the target by an integer type, its id and an
 * optional publisher.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedLikeOperateRequestDto(
    @SerializedName("targetType")
    val targetType: Int,
    @SerializedName("targetId")
    val targetId: Long,
    @SerializedName("publisherUserId")
    val publisherUserId: Long? = null
)
