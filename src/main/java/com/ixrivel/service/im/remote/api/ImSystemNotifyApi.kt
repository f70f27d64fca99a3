/*
 * Reads, marks and deletes a user's system notifications. The list is paged from pageNum 1, 20
 * items per page by default. Each item's content can then be read with ImSystemNotifyContentCodec.
 */
package com.ixrivel.service.im.remote.api

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.service.im.remote.dto.ImSystemNotifyPageResult
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** IM 系统通知。 */
interface ImSystemNotifyApi {

    @GET("/v1/im/system-notify/list")
    suspend fun fetchSystemNotifyList(
        @Query("userId") userId: Long,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
    ): BaseResponse<ImSystemNotifyPageResult>

    @POST("/v1/im/system-notify/mark-read")
    suspend fun markSystemNotifyRead(
        @Query("userId") userId: Long,
        @Query("notifyId") notifyId: Long,
    ): BaseResponse<Any?>

    /**
     * lastNotifyId is optional, and Retrofit leaves it out of the query when it is null.
     */
    @POST("/v1/im/system-notify/mark-all-read")
    suspend fun markAllSystemNotifyRead(
        @Query("userId") userId: Long,
        @Query("lastNotifyId") lastNotifyId: Long? = null,
    ): BaseResponse<Any?>

    @POST("/v1/im/system-notify/delete")
    suspend fun deleteSystemNotify(
        @Query("userId") userId: Long,
        @Query("notifyId") notifyId: Long,
    ): BaseResponse<Any?>
}
