package core

/** Amount helpers for money values that may be absent. */
object AmountUtils {
    fun orZero(amount: Double?): Double = amount ?: 0.0
}
