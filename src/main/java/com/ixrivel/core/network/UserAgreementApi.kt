/*
 * Retrofit suspend endpoint that fetches one agreement document, with its numeric type in the path
 * and the language as a query parameter, wrapped in BaseResponse.
 */
package com.ixrivel.core.network

import com.ixrivel.core.model.AgreementDocument
import com.ixrivel.core.model.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserAgreementApi {
    @GET("/v1/user/agreement/{docType}")
    suspend fun getAgreement(
        @Path("docType") docType: Int,
        @Query("lang") lang: String,
    ): BaseResponse<AgreementDocument>
}
