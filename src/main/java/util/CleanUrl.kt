package util

/** The URL without surrounding blanks, or "" for null. */
fun String?.cleanUrl(): String = this?.trim().orEmpty()
