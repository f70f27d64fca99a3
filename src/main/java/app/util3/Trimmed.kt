package app.util3

/** The trimmed text, or "" for null. */
fun String?.trimmed(): String = this?.trim().orEmpty()

/** The text without surrounding blanks; the Kotlin form of CommonHelpers.requireNonNullAndNormalize. */
fun String.requireNonNullAndNormalize(): String = trim()
