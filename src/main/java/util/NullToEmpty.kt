package util

/** The text, or "" for null. */
fun String?.nullToEmpty(): String = this ?: ""
