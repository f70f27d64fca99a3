/*
 * Formats a number's low byte as two lowercase hex digits: 255 gives "ff".
 */
package app.format

/**
 * 字节值格式化为两位小写十六进制。
 */
object HexByteFormatter : Function1<Number, String> {
    override fun invoke(b: Number): String = String.format("%02x", b.toByte())
}
