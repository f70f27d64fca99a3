/*
 * Declares the Retrofit calls for single feed posts and their lists. The calls cover detail, the
 * follow and friend lists and the per-user lists, plus comments, replies, likes, favorites,
 * shares, play reports, publishing and deletion. Paged calls pass pageNum and pageSize through
 * unchanged. Each call suspends until the response arrives. A non-2xx HTTP status raises an
 * exception rather than returning a BaseResponse. The paths start with a slash, so Retrofit
 * resolves them against the host of the base URL.
 */
package com.ixrivel.feature.feed.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.feed.data.model.FeedCommentPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedCommentReplyPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedFavoriteOperateRequestDto
import com.ixrivel.feature.feed.data.model.FeedFavoriteOperateResultDto
import com.ixrivel.feature.feed.data.model.FeedLikeOperateRequestDto
import com.ixrivel.feature.feed.data.model.FeedLikeOperateResultDto
import com.ixrivel.feature.feed.data.model.FeedMomentCommentListPageDto
import com.ixrivel.feature.feed.data.model.FeedMomentDetailDto
import com.ixrivel.feature.feed.data.model.FeedMomentReplyListPageDto
import com.ixrivel.feature.feed.data.model.FeedUserFavoritedListPageDto
import com.ixrivel.feature.feed.data.model.FeedUserLikedListPageDto
import com.ixrivel.feature.feed.data.model.FeedUserNormalListPageDto
import com.ixrivel.feature.feed.data.model.FeedUserYouvisionListPageDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedMomentApi {

    /**
     * Retrofit substitutes feedId into the {feedId} path segment. The two names must match, or
     * Retrofit rejects the method when it builds the call.
     */
    @GET("/v1/feed/{feedId}/detail")
    suspend fun getFeedDetail(
        @Path("feedId") feedId: Long,
    ): BaseResponse<FeedMomentDetailDto>

    @GET("/v1/feed/list/follow")
    suspend fun getFollowFeedList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedUserNormalListPageDto>

    @GET("/v1/feed/list/friend")
    suspend fun getFriendFeedList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedUserNormalListPageDto>

    /**
     * The four per-user lists share one parameter shape. targetUserId picks whose posts are
     * listed, and each list decodes into its own page DTO.
     */
    @GET("/v1/feed/list/user/normal")
    suspend fun getUserNormalFeedList(
        @Query("targetUserId") targetUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedUserNormalListPageDto>

    @GET("/v1/feed/list/user/liked")
    suspend fun getUserLikedFeedList(
        @Query("targetUserId") targetUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedUserLikedListPageDto>

    @GET("/v1/feed/list/user/favorited")
    suspend fun getUserFavoritedFeedList(
        @Query("targetUserId") targetUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedUserFavoritedListPageDto>

    @GET("/v1/feed/list/user/youvision")
    suspend fun getUserYouvisionFeedList(
        @Query("targetUserId") targetUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedUserYouvisionListPageDto>

    /**
     * sortType goes to the server as a raw Int, and nothing in this interface restricts its
     * values.
     */
    @GET("/v1/feed/{feedId}/comment/list")
    suspend fun getFeedCommentList(
        @Path("feedId") feedId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortType") sortType: Int,
    ): BaseResponse<FeedMomentCommentListPageDto>

    /**
     * Replies are paged per comment, keyed by the commentId path segment rather than by feed.
     */
    @GET("/v1/feed/comment/{commentId}/reply/list")
    suspend fun getCommentReplyList(
        @Path("commentId") commentId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedMomentReplyListPageDto>

    /**
     * The request DTO holds whatever distinguishes a like from an unlike, and the result DTO
     * returns the server's outcome.
     */
    @POST("/v1/feed/like/operate")
    suspend fun operateLike(@Body body: FeedLikeOperateRequestDto): BaseResponse<FeedLikeOperateResultDto>

    @POST("/v1/feed/favorite/operate")
    suspend fun operateFavorite(@Body body: FeedFavoriteOperateRequestDto): BaseResponse<FeedFavoriteOperateResultDto>

    /**
     * The server may return the share count as null, so callers must handle a missing value.
     */
    @POST("/v1/feed/{feedId}/share/count")
    suspend fun incrementShareCount(@Path("feedId") feedId: Long): BaseResponse<Long?>

    /**
     * This POST carries feedId as a query parameter, not as a body or a path segment.
     */
    @POST("/v1/feed/play/report")
    suspend fun reportYouvisionPlay(@Query("feedId") feedId: Long): BaseResponse<Any?>

    @POST("/v1/feed/comment/publish")
    suspend fun publishComment(@Body body: FeedCommentPublishRequestDto): BaseResponse<Long>

    @POST("/v1/feed/comment/reply/publish")
    suspend fun publishCommentReply(@Body body: FeedCommentReplyPublishRequestDto): BaseResponse<Long>

    /**
     * The same endpoint deletes by id, with type telling the server what kind of item the id
     * refers to.
     */
    @DELETE("/v1/feed/comment/{id}")
    suspend fun deleteComment(
        @Path("id") id: Long,
        @Query("type") type: Int,
    ): BaseResponse<Any?>

    /**
     * Unlike deleteComment, this call passes feedId as a query parameter and has no path variable.
     */
    @DELETE("/v1/feed/delete")
    suspend fun deleteFeed(@Query("feedId") feedId: Long): BaseResponse<Any?>

}
