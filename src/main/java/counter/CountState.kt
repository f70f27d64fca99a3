package counter

/**
 * A counter's current value, as the flow stages read it.
 */
data class CountState(val count: Int)
