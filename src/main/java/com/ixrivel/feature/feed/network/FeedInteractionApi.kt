/*
 * Declares the calls that read the interaction badge count and mark one interaction tab as read.
 */
package com.ixrivel.feature.feed.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.feed.data.interaction.FeedInteractionBadgeCountDto
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedInteractionApi {

    @GET("/v1/feed/interaction/badge-count")
    suspend fun getBadgeCount(): BaseResponse<FeedInteractionBadgeCountDto>

    /**
     * Although this is a POST, type travels as a URL query parameter and no body is sent.
     */
    @POST("/v1/feed/interaction/mark-read")
    suspend fun markTabRead(
        @Query("type") type: String,
    ): BaseResponse<Any?>

}
