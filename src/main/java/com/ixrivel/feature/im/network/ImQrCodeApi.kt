/*
 * Declares the Retrofit suspend calls for user QR codes: generate sends type and targetId as query
 * values, leaving targetId out when null, and scan-for-info posts a key-value map body.
 */
package com.ixrivel.feature.im.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.im.data.dto.ImQrScanInfoResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ImQrCodeApi {
    @POST("/v1/user/qrcode/generate")
    suspend fun generateQrCode(
        @Query("type") type: Int,
        @Query("targetId") targetId: Long?
    ): BaseResponse<String>

    @POST("/v1/user/qrcode/scan-for-info")
    suspend fun scanForInfo(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<ImQrScanInfoResult>
}
