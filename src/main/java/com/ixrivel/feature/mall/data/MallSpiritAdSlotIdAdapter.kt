/*
 * Gson deserializer for slotId that accepts a JSON string or number. It yields a trimmed string,
 * or null when the value is absent or blank.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** 将 `slotId` 统一为字符串，兼容 JSON 为数字或字符串。 */
class MallSpiritAdSlotIdAdapter : JsonDeserializer<String?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): String? {
        // A missing element or an explicit JSON null yields null.
        if (json == null || json.isJsonNull) return null
        // Gson's asJsonPrimitive throws if slotId arrives as an object or an array.
        val p = json.asJsonPrimitive
        return if (p.isString) {
            p.asString.trim().takeIf { it.isNotEmpty() }
        } else if (p.isNumber) {
            // A number is read first through its string form, then as a long, then through raw
            // toString. For example, 12345 gives "12345".
            runCatching { p.asString.trim() }
                .recoverCatching { p.asLong.toString() }
                .getOrElse { p.toString() }
                .takeIf { it.isNotEmpty() }
        } else {
            // The remaining primitives, which are booleans, become their text, such as "true".
            p.toString().trim().takeIf { it.isNotEmpty() }
        }
    }
}
