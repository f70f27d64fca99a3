/*
 * Declares the Retrofit calls for collected messages: reading the collect quota, collecting a
 * message, listing collected items page by page and deleting one. All are suspend functions
 * returning BaseResponse, and delete sends its Long collectId as a path segment.
 */
package com.ixrivel.feature.im.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.im.data.dto.ImMessageCollectListDto
import com.ixrivel.feature.im.data.dto.ImMessageCollectQuotaDto
import com.ixrivel.feature.im.data.dto.ImMessageCollectRequestDto
import com.ixrivel.feature.im.data.dto.ImMessageCollectResultDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ImMessageCollectApi {

    @GET("/v1/im/message/collect/quota")
    suspend fun quota(): BaseResponse<ImMessageCollectQuotaDto>

    @POST("/v1/im/message/collect")
    suspend fun collect(@Body body: ImMessageCollectRequestDto): BaseResponse<ImMessageCollectResultDto>

    @GET("/v1/im/message/collect/list")
    suspend fun list(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<ImMessageCollectListDto>

    @DELETE("/v1/im/message/collect/{collectId}")
    suspend fun delete(@Path("collectId") collectId: Long): BaseResponse<Any?>
}
