/*
 * Converts a call-record message's raw content into a local JSON object with callRecordId,
 * durationMs and status. When the content parses as a JSON object, its fields are read through
 * lenient helpers that yield null instead of failing. Any other content is taken as a bare end
 * reason. In both paths, endReasonToStatus decides the status whenever no explicit status is
 * present.
 */
package com.ixrivel.service.im.protocol

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** 通话记录消息线格式解析。 */
object ImCallRecordCodec {

    /**
     * The reason is matched case-insensitively, and duration separates answered calls: "normal"
     * with 5000 ms gives "completed" but with 0 gives "cancelled", while an unknown reason with 0
     * gives "missed".
     */
    fun endReasonToStatus(endReason: String, durationMs: Long = 0L): String {
        val reason = endReason.lowercase()
        return when (reason) {
            "completed", "missed" -> reason
            "timeout", "no_answer" -> "missed"
            "normal" -> if (durationMs > 0L) "completed" else "cancelled"
            "caller_cancel", "cancelled" -> "cancelled"
            "callee_reject", "rejected" -> "rejected"
            "callee_busy", "busy" -> "busy"
            "ice_failed", "network_disconnect", "app_background", "network" -> "network"
            else -> if (durationMs > 0L) "completed" else "missed"
        }
    }

    fun toLocalContentJson(rawContent: String): JsonObject {
        val raw = rawContent
        if (raw.isEmpty()) return JsonObject()
        val wire = parseWireJson(raw)
        if (wire != null) {
            val durationMs = durationMsFromWire(wire)
            // The end reason comes from "content", or from "status" when "content" is blank or
            // absent.
            val endReason = wire.optString("content").orEmpty()
                .takeIf { it.isNotBlank() }
                ?: wire.optString("status").orEmpty()
            // A non-blank wire status wins as is, so {"content":"timeout"} alone yields "missed".
            val status = wire.optString("status").orEmpty()
                .takeIf { it.isNotBlank() }
                ?: endReasonToStatus(endReason, durationMs)
            return JsonObject().apply {
                wire.optString("callRecordId")?.let { addProperty("callRecordId", it) }
                // A zero duration is left out rather than stored.
                if (durationMs > 0L) addProperty("durationMs", durationMs)
                if (status.isNotBlank()) addProperty("status", status)
            }
        }
        // Content that is not a JSON object becomes an end reason with no duration, so "busy"
        // gives {"status":"busy"}.
        return JsonObject().apply { addProperty("status", endReasonToStatus(raw)) }
    }

    /** durationMs 优先，其次 callDuration / duration（秒）换算为毫秒。 */
    fun durationMsFromWire(wire: JsonObject): Long {
        wire.optLong("durationMs")?.takeIf { it > 0L }?.let { return it }
        // Seconds are multiplied as Long, so 90 becomes 90000.
        wire.optInt("callDuration")?.takeIf { it > 0 }?.let { return it * 1000L }
        wire.optInt("duration")?.takeIf { it > 0 }?.let { return it * 1000L }
        return 0L
    }

    private fun JsonObject.optString(key: String): String? = runCatching {
        val el = get(key)
        when {
            el == null || el.isJsonNull -> null
            else -> el.asString
        }
    }.getOrNull()

    private fun JsonObject.optLong(key: String): Long? = runCatching {
        val el = get(key)
        when {
            el == null || el.isJsonNull -> null
            // Non-numeric elements go through asString and toLongOrNull, and any exception becomes
            // null.
            el.isJsonPrimitive && el.asJsonPrimitive.isNumber -> el.asLong
            else -> el.asString.toLongOrNull()
        }
    }.getOrNull()

    private fun JsonObject.optInt(key: String): Int? = runCatching {
        val el = get(key)
        when {
            el == null || el.isJsonNull -> null
            el.isJsonPrimitive && el.asJsonPrimitive.isNumber -> el.asInt
            else -> el.asString.toIntOrNull()
        }
    }.getOrNull()

    private fun parseWireJson(raw: String): JsonObject? = runCatching {
        // Malformed JSON throws here and makes the function return null.
        val el = JsonParser.parseString(raw.trim())
        el.takeIf { it.isJsonObject }?.asJsonObject
    }.getOrNull()
}
