/*
 * Declares the private space endpoints as Retrofit suspend functions, each returning a
 * BaseResponse whose data may be null, so callers must check it. Request bodies are loosely typed
 * maps, so field names and value types are not checked at compile time and must match what the
 * server expects. Every path starts with "/", which Retrofit resolves against the base URL's host
 * and so drops any path the base URL carries. Endpoints whose data is Any? declare no typed
 * payload, and callers can read only the wrapper.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.im.data.dto.ShareChatListData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PrivateSpaceApi {
    @POST("/v1/user/send-verify-code")
    suspend fun sendVerifyCode(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Boolean>

    @GET("/v1/crm/private/space/space-status")
    suspend fun fetchSpaceStatus(): BaseResponse<PrivateSpaceEntranceStatusDto?>

    @GET("/v1/crm/private/space/pre-check")
    suspend fun preCheck(): BaseResponse<PrivateSpacePreCheckResult?>

    @GET("/v1/crm/private/space/info")
    suspend fun fetchSpaceInfo(): BaseResponse<PrivateSpaceInfoDto?>

    /**
     * labelId goes in the query string, as it does for getGroupMembers.
     */
    @GET("/v1/crm/private/space/group/info")
    suspend fun fetchGroupInfo(@Query("labelId") labelId: Long): BaseResponse<PrivateSpaceGroupInfoDto?>

    @GET("/v1/crm/private/space/group/members")
    suspend fun getGroupMembers(
        @Query("labelId") labelId: Long
    ): BaseResponse<List<SocialGroupMemberData>?>

    /**
     * Candidate lookups use POST with a body map, while the single-item reads above use GET with
     * no body.
     */
    @POST("/v1/crm/private/space/friend/candidates")
    suspend fun fetchFriendCandidates(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<PrivateSpaceFriendCandidatesPageResult?>

    @POST("/v1/crm/private/space/group/candidates")
    suspend fun fetchGroupCandidates(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<PrivateSpaceGroupCandidatesPageResult?>

    /**
     * Any? values let the map carry explicit nulls; the code and candidate calls take non-null
     * values only.
     */
    @POST("/v1/crm/private/space/create")
    suspend fun createPrivateSpace(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<PrivateSpaceCreateResult?>

    @POST("/v1/crm/private/space/unlock")
    suspend fun unlockPrivateSpace(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<PrivateSpaceUnlockResult?>

    /**
     * This takes only non-null values, while changePassword and the two forgot-password calls
     * accept nullable ones.
     */
    @POST("/v1/crm/private/space/password/verify")
    suspend fun verifyPassword(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<PrivateSpacePasswordVerifyResult?>

    @POST("/v1/crm/private/space/password/change")
    suspend fun changePassword(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<Any?>

    @POST("/v1/crm/private/space/password/forgot/geo-check")
    suspend fun forgotPasswordGeoCheck(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<Any?>

    @POST("/v1/crm/private/space/password/forgot/reset")
    suspend fun forgotResetPassword(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<Any?>

    @POST("/v1/crm/private/space/settings")
    suspend fun updateSettings(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/close")
    suspend fun closePrivateSpace(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/friend/label/update")
    suspend fun updateFriendLabel(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/friend/label/batch")
    suspend fun batchLabelFriends(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/friend/unlabel/batch")
    suspend fun batchUnlabelFriends(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/friend/label/remove")
    suspend fun removeFriendLabel(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/group/label/remove")
    suspend fun removeGroupLabel(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/group/label/batch")
    suspend fun batchLabelGroups(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/group/update")
    suspend fun updateGroup(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/group/kick")
    suspend fun kickGroupMembers(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/group/batch-invite")
    suspend fun batchInviteGroupMembers(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/crm/private/space/group/dissolve")
    suspend fun dissolveGroup(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    /**
     * This call takes no label id, unlike getGroupMembers.
     */
    @GET("/v1/crm/private/space/members")
    suspend fun fetchMembers(): BaseResponse<List<PrivateSpaceMemberDto>?>

    @GET("/v1/crm/private/space/share/chat-list")
    suspend fun getShareChatList(): BaseResponse<ShareChatListData?>
}
