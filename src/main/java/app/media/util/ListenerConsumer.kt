package app.media.util

/** Takes one value (the consumer to hand a stored value to). */
interface ListenerConsumer {
    fun accept(value: Any?)
}
