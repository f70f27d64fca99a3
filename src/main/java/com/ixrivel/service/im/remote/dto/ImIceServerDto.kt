package com.ixrivel.service.im.remote.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * WebRTC ICE 服务器配置条目。
 *
 * @property urls ICE 服务器地址列表，例如 `stun:x.y.z` / `turn:x.y.z?transport=udp` / `turns:x.y.z?transport=tcp`
 * @property username TURN 用户名，可为 null
 * @property credential TURN 凭据，可为 null
 */
data class ImIceServerDto(
    @SerializedName("urls")
    @JsonAdapter(IceServerUrlsAdapter::class)
    val urls: List<String> = emptyList(),
    @SerializedName("username") val username: String? = null,
    @SerializedName("credential") val credential: String? = null,
) {
    /** 是否包含至少一条 TURN 中继地址。 */
    fun hasTurnUrl(): Boolean =
        resolvedUrls().any { it.startsWith("turn:", ignoreCase = true) || it.startsWith("turns:", ignoreCase = true) }

    /** 清洗后的非空 URL 列表。 */
    fun resolvedUrls(): List<String> =
        urls.map { it.trim() }.filter { it.isNotEmpty() }
}
