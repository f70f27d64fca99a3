package app.media.format

/** Told when a padding value changes. */
interface ListenerCallback {
    fun onPaddingChanged(padding: Int)
}
