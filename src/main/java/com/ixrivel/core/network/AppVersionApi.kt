/*
 * Retrofit service that posts a free-form key-value body to the version-check endpoint and returns
 * a wrapped result.
 */
package com.ixrivel.core.network

import com.ixrivel.core.model.AppVersionCheckResult
import com.ixrivel.core.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AppVersionApi {

    @POST("/v1/user/app/version/check")
    suspend fun checkVersion(
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
    ): BaseResponse<AppVersionCheckResult>
}
