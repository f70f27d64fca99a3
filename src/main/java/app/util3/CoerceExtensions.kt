package app.util3

/** Negative amounts read as 0.0; NaN stays NaN. */
fun Double.coerceAtLeastZero(): Double = if (this < 0.0) 0.0 else this
