/*
 * Asks the server whether senderId may send to targetId in the given chat type before a message
 * goes out. A null messageType is left out of the query.
 */
package com.ixrivel.service.im.remote.api

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.service.im.remote.dto.ImSendPrecheckDto
import retrofit2.http.POST
import retrofit2.http.Query

interface ImMessagePrecheckApi {
    @POST("/v1/im/message/precheck")
    suspend fun precheck(
        @Query("senderId") senderId: Long,
        @Query("targetId") targetId: Long,
        @Query("chatType") chatType: Int,
        @Query("messageType") messageType: Int? = null,
    ): BaseResponse<ImSendPrecheckDto>
}
