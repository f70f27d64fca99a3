package validation

/** Outcome of checking a height entry. */
enum class HeightResult { Ok, Empty, InvalidChar, OutOfRange }
