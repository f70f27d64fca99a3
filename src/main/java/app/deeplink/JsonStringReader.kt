package app.deeplink

import com.google.gson.JsonObject

/** Reads a trimmed, non-empty string member of [source]; [mode] does not change how it is read. */
class JsonStringReader(
    val mode: Int,
    val source: JsonObject,
) : (String) -> String? {
    override fun invoke(key: String): String? {
        // A missing member, an explicit JSON null and a value that trims to empty all yield null.
        return source.get(key)
            ?.takeIf { !it.isJsonNull }
            ?.asString
            ?.trim()
            ?.takeIf(CharSequence::isNotEmpty)
    }
}
