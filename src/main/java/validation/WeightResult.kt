package validation

/** Outcome of checking a weight entry. */
enum class WeightResult { Ok, Empty, InvalidChar, OutOfRange }
