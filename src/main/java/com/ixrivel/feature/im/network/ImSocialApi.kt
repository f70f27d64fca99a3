/*
 * Declares the Retrofit calls behind the social features: friend requests, contact matching and
 * user search, friend and blacklist lists, the public client config, and group chats with their
 * members, admins, mutes, settings and join applications. Every method is a suspend function
 * returning its data wrapped in BaseResponse, and nearly all inputs travel as query values; only
 * matchContacts and updateGroup send a request body. Ids are Long here, except the member-id lists
 * for admins, invites and kicks, which are Strings, while createGroup takes Longs.
 */
package com.ixrivel.feature.im.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.im.data.dto.ContactMatchRequest
import com.ixrivel.feature.im.data.dto.ContactMatchResult
import com.ixrivel.feature.im.data.dto.PublicClientConfig
import com.ixrivel.feature.im.data.dto.ShareChatListData
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.SocialFriendRequestData
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData
import com.ixrivel.feature.im.data.dto.SocialGroupCreateData
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberChangeRecordsPage
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ImSocialApi {
    /**
     * applyReason is nullable and is dropped from the URL when null, whereas the from-group
     * variant below requires it as a non-null String.
     */
    @POST("/v1/user/social/friend/request")
    suspend fun sendFriendRequest(
        @Query("targetUserId") targetUserId: Long,
        @Query("applyReason") applyReason: String?,
    ): BaseResponse<Any?>

    @POST("/v1/user/social/friend/request/from-group")
    suspend fun sendFriendRequestFromGroup(
        @Query("groupId") groupId: Long,
        @Query("targetUserId") targetUserId: Long,
        @Query("applyReason") applyReason: String,
    ): BaseResponse<Any?>

    @POST("/v1/user/social/contact/match")
    suspend fun matchContacts(
        @Body body: ContactMatchRequest,
    ): BaseResponse<ContactMatchResult>

    /**
     * Both lookup keys are nullable, and Retrofit drops a null one, so a caller can send just
     * phone or just yopuCode.
     */
    @GET("/v1/user/search")
    suspend fun searchUser(
        @Query("phone") phone: String?,
        @Query("yopuCode") yopuCode: String?,
    ): BaseResponse<List<UserInfo>>

    @GET("/v1/user/social/friend/request/list")
    suspend fun getFriendRequestList(): BaseResponse<List<SocialFriendRequestData>>

    /**
     * The Kotlin parameter is named requestId, but its value is sent as the requestUserId query
     * value, as in the reject and ignore calls below.
     */
    @POST("/v1/user/social/friend/request/accept")
    suspend fun acceptFriendRequest(@Query("requestUserId") requestId: Long): BaseResponse<Boolean?>

    @POST("/v1/user/social/friend/request/reject")
    suspend fun rejectFriendRequest(@Query("requestUserId") requestId: Long): BaseResponse<Boolean?>

    /**
     * Accept and reject return a nullable Boolean, while ignore returns a nullable Long.
     */
    @POST("/v1/user/social/friend/request/ignore")
    suspend fun ignoreFriendRequest(@Query("requestUserId") requestId: Long): BaseResponse<Long?>

    @GET("/v1/user/social/friend/list")
    suspend fun getFriendList(): BaseResponse<List<SocialFriendData>>

    @GET("/v1/user/social/share/chat-list")
    suspend fun getShareChatList(): BaseResponse<ShareChatListData>

    @POST("/v1/user/social/friend/delete")
    suspend fun deleteFriend(@Query("friendUserId") friendUserId: Long): BaseResponse<Any?>

    @GET("/v1/user/social/blacklist/list")
    suspend fun getBlacklistList(): BaseResponse<List<SocialBlacklistData>>

    @POST("/v1/user/social/blacklist/add")
    suspend fun addToBlacklist(@Query("blackUserId") blackUserId: Long): BaseResponse<Boolean?>

    @POST("/v1/user/social/blacklist/remove")
    suspend fun removeFromBlacklist(@Query("blackUserId") blackUserId: Long): BaseResponse<Boolean?>

    @GET("/v1/user/public/config")
    suspend fun getPublicClientConfig(): BaseResponse<PublicClientConfig>

    // --- Group features ---

    @GET("/v1/user/social/group/list")
    suspend fun getGroupList(): BaseResponse<List<SocialGroupData>>

    @GET("/v1/user/social/group/info")
    suspend fun getGroupInfo(@Query("groupId") groupId: Long): BaseResponse<SocialGroupData>

    @GET("/v1/user/social/group/members")
    suspend fun getGroupMembers(@Query("groupId") groupId: Long): BaseResponse<List<SocialGroupMemberData>>

    /**
     * eventType is optional; when it is null, Retrofit omits it and the request carries no
     * eventType.
     */
    @GET("/v1/user/social/group/memberChangeRecords")
    suspend fun getGroupMemberChangeRecords(
        @Query("groupId") groupId: Long,
        @Query("eventType") eventType: Int?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<SocialGroupMemberChangeRecordsPage>

    /**
     * Retrofit turns a List query into one repeated parameter per element, for example
     * userIds=1&userIds=2 for [1, 2]; an empty list adds no parameter.
     */
    @POST("/v1/user/social/group/create")
    suspend fun createGroup(@Query("userIds") userIds: List<Long>): BaseResponse<SocialGroupCreateData>

    @POST("/v1/user/social/group/join")
    suspend fun joinGroup(@Query("groupId") groupId: Long): BaseResponse<Boolean?>

    @POST("/v1/user/social/group/leave")
    suspend fun leaveGroup(@Query("groupId") groupId: Long): BaseResponse<Boolean?>

    @POST("/v1/user/social/group/dissolve")
    suspend fun dissolveGroup(@Query("groupId") groupId: Long): BaseResponse<Any?>

    /**
     * Member ids for admin and kick changes go as Strings, repeated once per id in the query.
     */
    @POST("/v1/user/social/group/remove-admin")
    suspend fun removeGroupAdmin(
        @Query("groupId") groupId: Long,
        @Query("targetUserIds") targetUserIds: List<String>,
    ): BaseResponse<Boolean?>

    @POST("/v1/user/social/group/update")
    suspend fun updateGroup(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/user/social/group/set-nick")
    suspend fun setGroupNick(
        @Query("groupId") groupId: Long,
        @Query("groupUserNick") groupUserNick: String,
    ): BaseResponse<Any?>

    @POST("/v1/user/social/group/set-remark")
    suspend fun setGroupRemark(
        @Query("groupId") groupId: Long,
        @Query("userGroupRemark") userGroupRemark: String,
    ): BaseResponse<Any?>

    @POST("/v1/user/social/group/batch-invite")
    suspend fun batchInviteGroupMembers(
        @Query("groupId") groupId: Long,
        @Query("userIds") userIds: List<String>,
    ): BaseResponse<Any?>

    @POST("/v1/user/social/group/kick")
    suspend fun kickGroupMembers(
        @Query("groupId") groupId: Long,
        @Query("targetUserIds") targetUserIds: List<String>,
    ): BaseResponse<Int?>

    /**
     * isMuted is an Int flag, and muteEndTime is left out of the query when it is null.
     */
    @POST("/v1/user/social/group/set-mute")
    suspend fun setGroupMemberMute(
        @Query("groupId") groupId: Long,
        @Query("targetUserId") targetUserId: Long,
        @Query("isMuted") isMuted: Int,
        @Query("muteEndTime") muteEndTime: String?,
    ): BaseResponse<Any?>

    /**
     * The Boolean is sent in its text form, true or false, while setGroupMemberMute sends an Int
     * flag.
     */
    @POST("/v1/user/social/group/mute-all")
    suspend fun muteAllGroup(
        @Query("groupId") groupId: Long,
        @Query("mute") mute: Boolean,
    ): BaseResponse<Any?>

    @POST("/v1/user/social/group/set-admin")
    suspend fun setGroupAdmins(
        @Query("groupId") groupId: Long,
        @Query("targetUserIds") targetUserIds: List<String>,
    ): BaseResponse<Any?>

    // --- Group invite/apply ---

    @GET("/v1/user/social/group/apply/list")
    suspend fun getGroupApplyList(
        @Query("groupId") groupId: Long?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<List<SocialGroupApplyData>>

    @POST("/v1/user/social/group/apply/approve")
    suspend fun approveGroupApply(@Query("applyId") applyId: Long): BaseResponse<Any?>

    /**
     * Named cancel, but it posts to the apply reject endpoint.
     */
    @POST("/v1/user/social/group/apply/reject")
    suspend fun cancelGroupApply(@Query("applyId") applyId: Long): BaseResponse<Any?>

    /**
     * Mirrors ignoreFriendRequest: approve and reject return no typed data, while ignore returns a
     * nullable Long.
     */
    @POST("/v1/user/social/group/apply/ignore")
    suspend fun ignoreGroupApply(@Query("applyId") applyId: Long): BaseResponse<Long?>
}
