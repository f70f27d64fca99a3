/*
 * Fetches, page by page, the comments the current user received through a single GET call that
 * returns a BaseResponse.
 */
package com.ixrivel.feature.feed.network.notification.comment

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.feed.data.notification.comment.FeedCommentListPageDto
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedCommentApi {

    @GET("/v1/feed/interaction/received-comments")
    suspend fun getReceivedComments(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedCommentListPageDto>

}
