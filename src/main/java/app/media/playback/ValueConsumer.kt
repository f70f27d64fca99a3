package app.media.playback

/** Receives an int value. */
interface ValueConsumer {
    fun onValue(value: Int)
}
