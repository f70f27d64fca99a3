/*
 * Binds a push registrationId to the account for a platform, unbinds it, and reports presence:
 * client type, app state and whether notifications are enabled. Responses carry no typed body.
 */
package com.ixrivel.service.im.remote.api

import com.ixrivel.core.model.BaseResponse
import retrofit2.http.POST
import retrofit2.http.Query

/** 设备推送注册 */
interface ImPushDeviceApi {
    @POST("/v1/im/push/device/bind")
    suspend fun bindDevice(
        @Query("registrationId") registrationId: String,
        @Query("platform") platform: String,
    ): BaseResponse<Any?>

    @POST("/v1/im/push/device/unbind")
    suspend fun unbindDevice(
        @Query("registrationId") registrationId: String,
    ): BaseResponse<Any?>

    @POST("/v1/im/push/device/presence")
    suspend fun reportPresence(
        @Query("clientType") clientType: Int,
        @Query("appState") appState: String,
        @Query("notificationEnabled") notificationEnabled: Boolean,
    ): BaseResponse<Any?>
}
