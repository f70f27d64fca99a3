package common

/** Text helpers for values read from the server. */
object TextNormalizer {
    /** The text, or "" for null. */
    fun nonNullText(text: String?): String = text ?: ""
}
