package app.util3

/** The text of a possibly absent value: null gives the empty string. */
fun CharSequence?.textOrDefault(): String = this?.toString() ?: ""
