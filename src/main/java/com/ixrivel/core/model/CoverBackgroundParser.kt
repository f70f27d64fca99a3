/*
 * Splits a stored cover-background value into a list of trimmed, non-empty URLs, and joins a list
 * back into one comma-separated string.
 */
package com.ixrivel.core.model

import com.google.gson.reflect.TypeToken
import app.location2.JsonHelper

/**
 * 动态封面背景 URL 多值解析（逗号/分隔符/JSON 数组）。
 */
object CoverBackgroundParser {

    fun parse(raw: String?): List<String> {
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) return emptyList()

        // Input starting with a bracket is read as a JSON string array. If parsing fails, the
        // result is an empty list and the text is not split instead.
        if (value.startsWith("[")) {
            val parsed = runCatching {
                JsonHelper.fromJsonType(value, object : TypeToken<List<String>>() {}) as List<String>
            }.getOrDefault(emptyList())
            return parsed.map { it.trim() }.filter { it.isNotEmpty() }
        }

        return value
            .split(",", "，", ";", "|")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }

    fun firstOrNull(raw: String?): String? = parse(raw).firstOrNull()

    fun join(urls: Collection<String>): String =
        urls.map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",")
}
