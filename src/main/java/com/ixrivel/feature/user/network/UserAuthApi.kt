/*
 * Declares the Retrofit endpoints for sign-in, registration, logout and management of the login
 * and payment passwords. Each suspend call posts a JSON body built from a string map, with two
 * exceptions: sendCode accepts values of any type, and logout sends no body. The three login and
 * registration calls return an AuthResult inside BaseResponse, and every other call returns a
 * Boolean flag.
 */
package com.ixrivel.feature.user.network

import com.ixrivel.core.model.AuthResult
import com.ixrivel.core.model.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户认证相关接口
 * @sendCode POST /v1/user/send-verify-code
 * @smsLogin POST /v1/user/sms-login
 * @register POST /v1/user/register
 * @passwordLogin POST /v1/user/password-login
 * @forgotPassword POST /v1/user/forgot-password
 * @resetPassword POST /v1/user/reset-password
 * @logout POST /v1/user/logout
 * @setPassword POST /v1/user/set-password
 * @changePassword POST /v2/user/change-password
 * @setPayPassword POST /v1/user/set-pay-password
 * @changePayPassword POST /v1/user/change-pay-password
 * @forgotPayPassword POST /v1/user/forgot-pay-password
 */
interface UserAuthApi {
    @POST("/v1/user/send-verify-code")
    suspend fun sendCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Boolean>

    @POST("/v1/user/sms-login")
    suspend fun smsLogin(@Body params: Map<String, String>): BaseResponse<AuthResult>

    @POST("/v1/user/register")
    suspend fun register(@Body params: Map<String, String>): BaseResponse<AuthResult>

    @POST("/v1/user/password-login")
    suspend fun passwordLogin(@Body params: Map<String, String>): BaseResponse<AuthResult>

    @POST("/v1/user/forgot-password")
    suspend fun forgotPassword(@Body params: Map<String, String>): BaseResponse<Boolean>

    @POST("/v1/user/reset-password")
    suspend fun resetPassword(@Body params: Map<String, String>): BaseResponse<Boolean>

    @POST("/v1/user/logout")
    suspend fun logout(): BaseResponse<Boolean>

    @POST("/v1/user/set-password")
    suspend fun setPassword(@Body params: Map<String, String>): BaseResponse<Boolean>

    /**
     * Only this endpoint sits under the v2 path; every other call in the interface uses v1.
     */
    @POST("/v2/user/change-password")
    suspend fun changePassword(@Body params: Map<String, String>): BaseResponse<Boolean>

    @POST("/v1/user/set-pay-password")
    suspend fun setPayPassword(@Body params: Map<String, String>): BaseResponse<Boolean>

    @POST("/v1/user/change-pay-password")
    suspend fun changePayPassword(@Body params: Map<String, String>): BaseResponse<Boolean>

    @POST("/v1/user/forgot-pay-password")
    suspend fun forgotPayPassword(@Body params: Map<String, String>): BaseResponse<Boolean>
}
