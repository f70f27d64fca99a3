/*
 * Declares the Retrofit calls for the user's own conversation groups: paged listing of groups and
 * of the conversations filed under one group; creating, renaming, pinning, hiding and dissolving a
 * group; marking it all read; and adding, removing or pinning a single conversation inside it.
 * Every method is a suspend function, so it must be called from a coroutine, and every reply comes
 * wrapped in BaseResponse. Ids travel here as String path segments, while ImSocialApi passes its
 * group ids as Long query values.
 */
package com.ixrivel.feature.im.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.im.data.dto.ImConversationGroupConversationsPageDto
import com.ixrivel.feature.im.data.dto.ImConversationGroupListPageDto
import com.ixrivel.feature.im.data.dto.ImConversationGroupNameRequestDto
import com.ixrivel.feature.im.data.dto.ImConversationGroupPinRequestDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ImConversationGroupApi {
    /**
     * Retrofit leaves a null query value out of the URL, so passing null for isHidden sends no
     * isHidden parameter at all; pageNum and pageSize are always sent.
     */
    @GET("/v1/im/group/list")
    suspend fun listGroups(
        @Query("isHidden") isHidden: Int?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<ImConversationGroupListPageDto>

    @GET("/v1/im/group/{groupId}/conversations")
    suspend fun listConversations(
        @Path("groupId") groupId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<ImConversationGroupConversationsPageDto>

    /**
     * Creating and renaming share the same name request body, and the created group's id comes
     * back as a nullable Long.
     */
    @POST("/v1/im/group")
    suspend fun createGroup(@Body body: ImConversationGroupNameRequestDto): BaseResponse<Long?>

    @PUT("/v1/im/group/{groupId}/rename")
    suspend fun renameGroup(
        @Path("groupId") groupId: String,
        @Body body: ImConversationGroupNameRequestDto,
    ): BaseResponse<Any?>

    /**
     * The pin body type is shared with pinConversation, which applies it to one conversation in
     * the group rather than to the whole group.
     */
    @POST("/v1/im/group/{groupId}/pin")
    suspend fun pinGroup(
        @Path("groupId") groupId: String,
        @Body body: ImConversationGroupPinRequestDto,
    ): BaseResponse<Any?>

    @POST("/v1/im/group/{groupId}/hide")
    suspend fun hideGroup(@Path("groupId") groupId: String): BaseResponse<Any?>

    @POST("/v1/im/group/{groupId}/dissolve")
    suspend fun dissolveGroup(@Path("groupId") groupId: String): BaseResponse<Any?>

    @POST("/v1/im/group/{groupId}/read-all")
    suspend fun readAll(@Path("groupId") groupId: String): BaseResponse<Int?>

    @POST("/v1/im/group/{groupId}/conversations/{sessionId}")
    suspend fun addConversation(
        @Path("groupId") groupId: String,
        @Path("sessionId") sessionId: String,
    ): BaseResponse<Any?>

    @DELETE("/v1/im/group/{groupId}/conversations/{sessionId}")
    suspend fun removeConversation(
        @Path("groupId") groupId: String,
        @Path("sessionId") sessionId: String,
    ): BaseResponse<Any?>

    @POST("/v1/im/group/{groupId}/conversations/{sessionId}/pin")
    suspend fun pinConversation(
        @Path("groupId") groupId: String,
        @Path("sessionId") sessionId: String,
        @Body body: ImConversationGroupPinRequestDto,
    ): BaseResponse<Any?>
}
