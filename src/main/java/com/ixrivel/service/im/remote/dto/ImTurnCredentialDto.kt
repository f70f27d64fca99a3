package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * TURN 凭证信息。
 */
data class ImTurnCredentialDto(
    @SerializedName("ttl") val ttl: Int? = null,
    @SerializedName("iceServers") val iceServers: List<ImIceServerDto> = emptyList()
)
