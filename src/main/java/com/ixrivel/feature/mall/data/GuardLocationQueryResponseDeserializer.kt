/*
 * Turns a guard location JSON object into a GuardLocationQueryResponse and accepts values sent as
 * booleans, numbers or strings. Local helpers read a single key from the shared object, coerce the
 * value and fall back to a default instead of throwing. The final constructor call maps each field
 * to one helper. Only distanceKm and elfAvatar can come out null.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class GuardLocationQueryResponseDeserializer : JsonDeserializer<GuardLocationQueryResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): GuardLocationQueryResponse {
        // A JSON null, array or primitive produces an all-default response rather than an error.
        if (json == null || !json.isJsonObject) return GuardLocationQueryResponse()
        val obj: JsonObject = json.asJsonObject

        fun bool(key: String): Boolean {
            val e = obj.get(key) ?: return false
            if (e.isJsonNull || !e.isJsonPrimitive) return false
            val p: JsonPrimitive = e.asJsonPrimitive
            return when {
                p.isBoolean -> p.asBoolean
                // A number counts as true when its int value is nonzero, so 2 gives true and 0
                // gives false.
                p.isNumber -> p.asInt != 0
                // Only "true" in any case, or exactly "1", is true; "yes" or " 1" with a space is
                // false.
                p.isString -> p.asString.equals("true", ignoreCase = true) || p.asString == "1"
                else -> false
            }
        }

        fun double(key: String): Double {
            val e = obj.get(key) ?: return 0.0
            if (e.isJsonNull || !e.isJsonPrimitive) return 0.0
            val p = e.asJsonPrimitive
            return when {
                p.isNumber -> p.asDouble
                // Strings are trimmed before parsing, so " 12.5 " gives 12.5, while "abc" gives
                // 0.0.
                p.isString -> p.asString.trim().toDoubleOrNull() ?: 0.0
                else -> 0.0
            }
        }

        // Unlike double(), this keeps an absent or unparsable value as null, so a missing distance
        // is not confused with 0 km.
        fun doubleOrNull(key: String): Double? {
            val e = obj.get(key) ?: return null
            if (e.isJsonNull || !e.isJsonPrimitive) return null
            val p = e.asJsonPrimitive
            return when {
                p.isNumber -> p.asDouble
                p.isString -> p.asString.trim().toDoubleOrNull()
                else -> null
            }
        }

        fun long(key: String): Long {
            val e = obj.get(key) ?: return 0L
            if (e.isJsonNull || !e.isJsonPrimitive) return 0L
            val p = e.asJsonPrimitive
            return when {
                p.isNumber -> p.asLong
                p.isString -> p.asString.trim().toLongOrNull() ?: 0L
                else -> 0L
            }
        }

        // Narrowing keeps the low 32 bits, so 4294967297 becomes 1.
        fun int(key: String): Int = long(key).toInt()

        // Tries the keys in order and returns the first non-blank text after trimming. For
        // example, {"elfAvatar":" ","avatar":"a.png"} gives "a.png".
        fun strOrNull(vararg keys: String): String? {
            for (key in keys) {
                val e = obj.get(key) ?: continue
                if (e.isJsonNull || !e.isJsonPrimitive) continue
                val p = e.asJsonPrimitive
                val text = when {
                    p.isString -> p.asString
                    p.isNumber -> p.asNumber.toString()
                    p.isBoolean -> p.asBoolean.toString()
                    else -> ""
                }.trim()
                if (text.isNotEmpty()) return text
            }
            return null
        }

        // Returns "" when no key has text, which matches the non-null String defaults.
        fun str(vararg keys: String): String = strOrNull(*keys).orEmpty()

        return GuardLocationQueryResponse(
            valid = bool("valid"),
            lat = double("lat"),
            lng = double("lng"),
            ts = long("ts"),
            battery = int("battery"),
            distanceKm = doubleOrNull("distanceKm"),
            destination = str("destination"),
            elfName = str("elfName"),
            displayName = str("displayName"),
            elfPhone = str("elfPhone"),
            elfAvatar = strOrNull("elfAvatar", "avatar", "displayAvatar", "userAvatar", "headImg"),
            visitorCount = long("visitorCount"),
            startedAt = long("startedAt"),
            endedAt = long("endedAt"),
            durationSec = long("durationSec"),
        )
    }
}
