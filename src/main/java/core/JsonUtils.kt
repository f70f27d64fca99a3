package core

import com.google.gson.JsonElement

/** Text of a signaling packet built as a Gson tree. */
object JsonUtils {
    fun toJson(element: JsonElement): String = element.toString()
}
