package app.chat.media

/** 将字节格式化为两位小写十六进制。 */
internal val ByteHexFormatter: (Byte) -> String = { String.format("%02x", it) }
