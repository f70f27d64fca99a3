package util

/** Clamps an amount into 0.0..max; a negative max clamps to 0.0. */
fun Double.coerceInDouble(max: Double): Double = coerceIn(0.0, max.coerceAtLeast(0.0))
