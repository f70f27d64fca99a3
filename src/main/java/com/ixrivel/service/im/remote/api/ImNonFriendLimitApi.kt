/*
 * Fetches the message limit that applies to the current user when writing to receiverId.
 */
package com.ixrivel.service.im.remote.api

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.service.im.remote.dto.ImNonFriendLimitDto
import retrofit2.http.GET
import retrofit2.http.Query

interface ImNonFriendLimitApi {
    @GET("/v1/im/limit")
    suspend fun fetchLimit(
        @Query("receiverId") receiverId: Long,
    ): BaseResponse<ImNonFriendLimitDto>
}
