package app.transform

/** Turns an input into bytes. */
interface ByteTransformer {
    fun apply(input: Any): ByteArray
}
