package helpers

/**
 * Gson fills a missing JSON string with null even where Kotlin declares String; this gives "" for
 * that null.
 */
fun String?.gsonSafe(): String = this ?: ""
