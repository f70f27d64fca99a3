package app.im.sticker

/** Internal formatter that converts a byte value to a lowercase hex string (e.g. 255 -> "ff"). */
internal object HexByteFormatter : (Any?) -> String {
    /**
     * Input wraps to a byte: 255 becomes -1, printed "ff"; 256 becomes "00".
     */
    override fun invoke(p1: Any?): String = ("%02x").format(
        (p1 as Number).toByte()
    )
}
