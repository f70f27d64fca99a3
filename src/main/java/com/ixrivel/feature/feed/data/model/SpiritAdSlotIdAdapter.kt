/*
 * Gson deserializer that turns a slot id given as a JSON string, number or boolean into a trimmed
 * String, mapping null and blank values to null.
 */
package com.ixrivel.feature.feed.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** 广告 slot ID 可能是 JSON 数字或字符串，统一为去空白后的 String，空值返回 null。 */
class SpiritAdSlotIdAdapter : JsonDeserializer<String?> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): String? {
    if (json == null || json.isJsonNull) return null
    // asJsonPrimitive throws for arrays or objects, so such ids fail parsing rather than becoming
    // null.
    val p = json.asJsonPrimitive
    if (p.isString) {
      val s = p.asString.trim()
      return s.ifEmpty { null }
    }
    if (p.isNumber) {
      // 依次尝试 asString、asLong，最后退回 toString
      val plain = runCatching { p.asString.trim() }.getOrElse {
        runCatching { p.asLong.toString() }.getOrElse { p.toString() }
      }
      return plain.ifEmpty { null }
    }
    // Only booleans reach here, so true becomes "true".
    return p.toString().trim().ifEmpty { null }
  }
}
