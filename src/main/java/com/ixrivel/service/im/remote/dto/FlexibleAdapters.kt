package com.ixrivel.service.im.remote.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * 宽松的数值/字符串字段解析：后端同一字段可能给数字、数字字符串或布尔值。
 * 非 Nullable 版本无法解析时为 0，Nullable 版本为 null。
 */
private fun JsonElement?.primitiveOrNull(): JsonPrimitive? =
    if (this == null || !isJsonPrimitive) null else asJsonPrimitive

private fun JsonElement?.flexibleLong(): Long? {
    val p = primitiveOrNull() ?: return null
    return when {
        p.isNumber -> p.asLong
        p.isBoolean -> if (p.asBoolean) 1L else 0L
        else -> p.asString.trim().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }
    }
}

class FlexibleLongAdapter : JsonDeserializer<Long> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Long =
        json.flexibleLong() ?: 0L
}

class FlexibleNullableLongAdapter : JsonDeserializer<Long?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Long? =
        json.flexibleLong()
}

class FlexibleIntAdapter : JsonDeserializer<Int> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int =
        json.flexibleLong()?.toInt() ?: 0
}

class FlexibleNullableIntAdapter : JsonDeserializer<Int?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int? =
        json.flexibleLong()?.toInt()
}

/** 布尔或 0/1 标记统一成 0/1。 */
class FlexibleFlagAdapter : JsonDeserializer<Int> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Int {
        val p = json.primitiveOrNull() ?: return 0
        if (p.isString && p.asString.trim().equals("true", ignoreCase = true)) return 1
        return if ((json.flexibleLong() ?: 0L) != 0L) 1 else 0
    }
}

/** 数字 id 也按字符串取；空白为 null。 */
class FlexibleNullableStringAdapter : JsonDeserializer<String?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String? =
        json.primitiveOrNull()?.asString?.trim()?.ifEmpty { null }
}

/** `urls` 可为单个字符串或字符串数组。 */
class IceServerUrlsAdapter : JsonDeserializer<List<String>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<String> = when {
        json.isJsonArray -> json.asJsonArray.mapNotNull { it.primitiveOrNull()?.asString }
        json.isJsonPrimitive -> listOf(json.asString)
        else -> emptyList()
    }
}
