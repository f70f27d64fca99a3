/*
 * Turns the raw content string of a system notification into typed fields and a conversation-list
 * preview. parse reads a JSON object through the optString/optInt helpers, which turn missing,
 * null or mistyped values into null so each field keeps its default. listPreviewText builds on
 * parse and, when content is blank, reads the raw text again for a text field.
 */
package com.ixrivel.service.im.protocol

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * [ImSystemNotifyDto.content] 的 JSON 与列表预览文案（字段：title、content、templateCode、actionType、actionUrl）
 */
object ImSystemNotifyContentCodec {

    data class Parsed(
        val title: String = "",
        val content: String = "",
        val templateCode: String = "",
        val actionType: Int = 0,
        val actionUrl: String = "",
    )

    fun parse(rawContent: String): Parsed {
        if (rawContent.isEmpty()) return Parsed()
        val obj = try {
            JsonParser.parseString(rawContent).let { if (it.isJsonObject) it.asJsonObject else null }
        } catch (_: Throwable) {
            null
        } ?: return Parsed(title = rawContent)

        fun str(key: String): String = obj.optString(key) ?: ""
        fun int(key: String): Int = obj.optInt(key) ?: 0

        return Parsed(
            title = str("title"),
            content = str("content"),
            templateCode = str("templateCode"),
            actionType = int("actionType"),
            actionUrl = str("actionUrl"),
        )
    }

    /**
     * 会话列表预览：优先 JSON 中的 content；若仅有 {"text":"..."} 之类单字段仍兼容。
     */
    fun listPreviewText(rawContent: String): String {
        if (rawContent.isEmpty()) return ""
        val p = parse(rawContent)
        if (p.content.isNotBlank()) return p.content
        // When content is blank, a text field is tried next and then the raw string itself:
        // {"text":"hi"} gives hi, while {"title":"t"} gives the whole raw JSON.
        return try {
            val el = JsonParser.parseString(rawContent)
            if (el.isJsonObject) el.asJsonObject.get("text")?.asString.orEmpty() else ""
        } catch (_: Throwable) {
            ""
        }.ifBlank { rawContent }
    }

    private fun JsonObject.optString(key: String): String? = try {
        val el = get(key) ?: return null
        if (el.isJsonNull) null else el.asString
    } catch (_: Throwable) {
        null
    }

    private fun JsonObject.optInt(key: String): Int? = try {
        val el = get(key) ?: return null
        when {
            el.isJsonNull -> null
            // Numbers are read directly; other primitives go through their string form, so "7"
            // gives 7 and "x" gives null, which int() turns into 0.
            el.isJsonPrimitive && el.asJsonPrimitive.isNumber -> el.asInt
            else -> el.asString.toIntOrNull()
        }
    } catch (_: Throwable) {
        null
    }
}
