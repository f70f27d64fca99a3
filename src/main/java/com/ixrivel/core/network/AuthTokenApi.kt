package com.ixrivel.core.network

import com.ixrivel.core.model.BaseResponse
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 认证 token 刷新接口
 */
interface AuthTokenApi {
    /**
     * 刷新 access token
     */
    @POST("/v1/user/refresh-token")
    suspend fun refreshToken(
        @Query("refreshToken") refreshToken: String
    ): BaseResponse<String>
}
