/*
 * Gson request body naming the feed for a favorite operation, with an optional publisher id.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.annotations.SerializedName

data class FeedFavoriteOperateRequestDto(
    @SerializedName("feedId")
    val feedId: Long,
    @SerializedName("publisherUserId")
    val publisherUserId: Long? = null
)
