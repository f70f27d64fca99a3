package util

/** The string's value as an unsigned 64-bit hexadecimal number (up to 16 digits, "ffffffffffffffff" is -1). */
fun String.parseUnsignedHexLong(): Long = java.lang.Long.parseUnsignedLong(this, 16)
