package app.media.util

/** A callback handed one value (the listener to notify). */
interface ValueCallback {
    fun invoke(value: Any?)
}
