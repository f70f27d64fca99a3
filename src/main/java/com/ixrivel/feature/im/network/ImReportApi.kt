/*
 * Declares the Retrofit suspend calls that report a message or a user. Both send every field as a
 * URL query value rather than a body, and Retrofit leaves reportReason and evidenceUrl out of the
 * URL when they are null.
 */
package com.ixrivel.feature.im.network

import com.ixrivel.core.model.BaseResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface ImReportApi {

    @POST("/v1/im/report/message")
    suspend fun reportMessage(
        @Query("reporterId") reporterId: Long,
        @Query("messageId") messageId: Long,
        @Query("reportType") reportType: Int,
        @Query("reportReason") reportReason: String?,
        @Query("evidenceUrl") evidenceUrl: String?,
    ): BaseResponse<Any?>

    @POST("/v1/im/report/user")
    suspend fun reportUser(
        @Query("reporterId") reporterId: Long,
        @Query("reportedUserId") reportedUserId: Long,
        @Query("reportType") reportType: Int,
        @Query("reportReason") reportReason: String?,
        @Query("evidenceUrl") evidenceUrl: String?,
    ): BaseResponse<Any?>
}
