package app.payment

/** Lower-case hex of all bytes without separators. */
internal val hexLower: (ByteArray) -> String = { bytes ->
    bytes.joinToString("") { "%02x".format(it) }
}

/** Upper-case hex of all bytes separated by colons. */
internal val hexUpperColon: (ByteArray) -> String = { bytes ->
    bytes.joinToString(":") { "%02X".format(it) }
}
