package com.ixrivel.service.im.protocol

import com.google.gson.JsonElement

/**
 * 消息信封
 */
data class ImEnvelope(
    val v: Int = 1,
    val event: String,
    val traceId: String,
    val ts: Long,
    val payload: JsonElement?
)
