/*
 * Fetches, page by page, the likes the current user received, using pageNum and pageSize query
 * parameters.
 */
package com.ixrivel.feature.feed.network.notification.like

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.feed.data.notification.like.FeedLikeListPageDto
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedLikeApi {

    @GET("/v1/feed/interaction/received-likes")
    suspend fun getReceivedLikes(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedLikeListPageDto>

}
