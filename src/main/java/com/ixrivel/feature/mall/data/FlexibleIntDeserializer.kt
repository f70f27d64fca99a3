/*
 * Converts a JSON scalar to Int for Gson. The deserializer and any direct caller share one rule
 * set in parse, and any shape it cannot read yields 0 rather than an exception.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 把后端可能返回的 JSON 标量安全转成 Int。
 *
 * JSON 数字直接取值；数字字符串去掉首尾空白后解析；其余形状或无法解析时为 0。
 */
class FlexibleIntDeserializer : JsonDeserializer<Int> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int =
        parse(json)

    companion object {
        fun parse(element: JsonElement?): Int = when {
            element == null || element.isJsonNull -> 0
            element.isJsonPrimitive -> {
                val primitive = element.asJsonPrimitive
                when {
                    // Numbers go straight to asInt. Strings must hold a whole integer after
                    // trimming, so " 12 " gives 12 while "3.7" or "" give 0. Booleans fall through
                    // to the else branch and give 0.
                    primitive.isNumber -> primitive.asInt
                    primitive.isString -> primitive.asString
                        .trim()
                        .toIntOrNull() ?: 0
                    else -> 0
                }
            }
            else -> 0
        }
    }
}
