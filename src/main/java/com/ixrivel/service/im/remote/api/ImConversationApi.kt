/*
 * Declares the Retrofit endpoints for the conversation list, per-conversation settings, message
 * history and cleanup. Each call suspends and returns the server's BaseResponse. Only
 * fetchConversations takes userId as a String; the other user-scoped calls take a Long.
 */
package com.ixrivel.service.im.remote.api

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.service.im.remote.dto.ImConversationItemDto
import com.ixrivel.service.im.remote.dto.ImConversationRecordsPageResult
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ImConversationApi {
    @GET("/v1/im/conversation/recent")
    suspend fun fetchConversations(
        @Query("userId") userId: String,
    ): BaseResponse<List<ImConversationItemDto>>

    /**
     * Neither this call nor fetchGroupedConversations sends a user id, so the server must tell
     * which user is asking from some other part of the request.
     */
    @GET("/v1/crm/private/space/conversation/recent")
    suspend fun fetchPrivateConversations(): BaseResponse<List<ImConversationItemDto>>

    @GET("/v1/im/conversation/grouped")
    suspend fun fetchGroupedConversations(): BaseResponse<List<ImConversationItemDto>>

    /**
     * The Boolean sets the state to pin or unpin rather than toggling it; muteConversation works
     * the same way.
     */
    @POST("/v1/im/conversation/pin")
    suspend fun pinConversation(
        @Query("userId") userId: Long,
        @Query("conversationId") conversationId: String,
        @Query("pinned") pinned: Boolean,
    ): BaseResponse<Any>

    @POST("/v1/im/conversation/mute")
    suspend fun muteConversation(
        @Query("userId") userId: Long,
        @Query("conversationId") conversationId: String,
        @Query("muted") muted: Boolean,
    ): BaseResponse<Any>

    @GET("/v1/im/conversation/records")
    suspend fun fetchConversationRecords(
        @Query("userId") userId: Long,
        @Query("conversationId") conversationId: String,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("cursorSendTime") cursorSendTime: Long? = null,
        @Query("cursorMsgId") cursorMsgId: Long? = null,
    ): BaseResponse<ImConversationRecordsPageResult>

    /**
     * With msgId left null, the request carries only the user and conversation.
     */
    @POST("/v1/im/conversation/clearUnread")
    suspend fun clearConversationUnread(
        @Query("userId") userId: Long,
        @Query("conversationId") conversationId: String,
        @Query("msgId") msgId: Long? = null,
    ): BaseResponse<Any>

    @POST("/v1/im/conversation/delete")
    suspend fun deleteConversation(
        @Query("userId") userId: Long,
        @Query("conversationId") conversationId: String,
    ): BaseResponse<Any>

    @POST("/v1/im/conversation/clear-messages")
    suspend fun clearConversationMessages(
        @Query("userId") userId: Long,
        @Query("conversationId") conversationId: String,
    ): BaseResponse<Any>

}
