package com.ixrivel.feature.user.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.user.model.AccountCancelPreCheckResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 注销账号相关接口，前缀：`/v1/user/cancel/`
 */
interface UserAccountCancelApi {

    /**
     * 注销前置校验
     */
    @POST("/v1/user/cancel/pre-check")
    suspend fun preCheck(@Body params: Map<String, String>): BaseResponse<AccountCancelPreCheckResult>

    /** 提交注销 */
    @POST("/v1/user/cancel/confirm")
    suspend fun confirm(@Body params: Map<String, String>): BaseResponse<Boolean>
}
