/*
 * Pulls messages of one conversation that come after the sequence number afterSeq, at most 50 per
 * call unless limit is set.
 */
package com.ixrivel.service.im.remote.api

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.service.im.remote.dto.ImMessageSyncResultDto
import retrofit2.http.GET
import retrofit2.http.Query

interface ImMessageSyncApi {
    @GET("/v1/im/message/sync")
    suspend fun syncMessages(
        @Query("conversationId") conversationId: String,
        @Query("afterSeq") afterSeq: Long,
        @Query("limit") limit: Int = 50,
    ): BaseResponse<ImMessageSyncResultDto>
}
