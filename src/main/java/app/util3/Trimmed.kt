package app.util3

/** The trimmed text, or "" for null. */
fun String?.trimmed(): String = this?.trim().orEmpty()
