/*
 * Fetches the ICE server list, with no parameters, and TURN credentials for a given userId, which
 * WebRTC calls use to set up connections.
 */
package com.ixrivel.service.im.remote.api

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.service.im.remote.dto.ImIceServerDto
import com.ixrivel.service.im.remote.dto.ImTurnCredentialDto
import retrofit2.http.GET
import retrofit2.http.Query

interface ImWebrtcApi {
    @GET("/v1/im/webrtc/ice-servers")
    suspend fun getIceServers(): BaseResponse<List<ImIceServerDto>>

    @GET("/v1/im/webrtc/turn-credentials")
    suspend fun getTurnCredentials(
        @Query("userId") userId: Long,
    ): BaseResponse<ImTurnCredentialDto>
}
