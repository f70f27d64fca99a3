/*
 * Retrofit suspend endpoints for follow and unfollow, the friend list, friend remarks and friend
 * requests, direct or via a group; every mutation returns BaseResponse with an untyped payload, so
 * callers get no typed data from them.
 */
package com.ixrivel.core.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.SocialFriendBrief
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserSocialApi {
    /**
     * The target id goes in the path here, while the friend endpoints below send ids as query
     * parameters on POST.
     */
    @POST("/v1/user/social/follow/{targetUserId}")
    suspend fun followUser(@Path("targetUserId") targetUserId: Long): BaseResponse<Any?>

    @POST("/v1/user/social/unfollow/{targetUserId}")
    suspend fun unfollowUser(@Path("targetUserId") targetUserId: Long): BaseResponse<Any?>

    @GET("/v1/user/social/friend/list")
    suspend fun getFriendList(): BaseResponse<List<SocialFriendBrief>>

    /**
     * A null remark drops the remark query parameter entirely instead of sending an empty value.
     */
    @POST("/v1/user/social/friend/set-remark")
    suspend fun setFriendRemark(
        @Query("friendUserId") friendUserId: Long,
        @Query("remark") remark: String?,
    ): BaseResponse<Any?>

    @POST("/v1/user/social/friend/request")
    suspend fun sendFriendRequest(
        @Query("targetUserId") targetUserId: Long,
        @Query("applyReason") applyReason: String? = null,
    ): BaseResponse<Any?>

    /**
     * Same as sendFriendRequest plus the group id; a null applyReason is again left out of the
     * query.
     */
    @POST("/v1/user/social/friend/request/from-group")
    suspend fun sendFriendRequestFromGroup(
        @Query("groupId") groupId: Long,
        @Query("targetUserId") targetUserId: Long,
        @Query("applyReason") applyReason: String? = null,
    ): BaseResponse<Any?>
}
