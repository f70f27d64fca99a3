/*
 * Turns a JSON array, a comma-joined string or a single value into a list of strings. Gson
 * deserialization, urlsFrom and firstUrl all end in splitTokens, so every path trims entries and
 * drops empty ones.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 将列表型字段安全转成 String 列表。
 *
 * 兼容三种形状：JsonArray 元素、逗号单串、单值纯文本；均做 trim，跳过空段。
 * JSON array 原样展开，逗号串按 `, 或 ，` 拆分。
 */
class FlexibleStringListDeserializer : JsonDeserializer<List<String>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<String> =
        parse(json)

    companion object {
        fun parse(element: JsonElement?): List<String> = when {
            element == null || element.isJsonNull -> emptyList()
            // Each primitive array element is split again, so ["a,b","c"] becomes [a, b, c].
            // Nested arrays and objects are dropped.
            element.isJsonArray -> element.asJsonArray.flatMap { child ->
                if (child.isJsonNull || !child.isJsonPrimitive) emptyList()
                else splitTokens(child.asString)
            }
            element.isJsonPrimitive -> splitTokens(element.asString)
            else -> emptyList()
        }

        /**
         * 把逗号分隔的字符串拆成 URL 项。
         */
        fun urlsFrom(raw: String): List<String> =
            if (raw.isBlank()) emptyList() else splitTokens(raw.trim())

        // Returns an empty string when raw is blank or holds only separators.
        fun firstUrl(raw: String): String = urlsFrom(raw).firstOrNull().orEmpty()

        // Splits on both the ASCII and the full-width comma, so "a， ,b" gives [a, b].
        private fun splitTokens(raw: String): List<String> =
            raw.split(',', '，').map { it.trim() }.filter { it.isNotEmpty() }
    }
}
