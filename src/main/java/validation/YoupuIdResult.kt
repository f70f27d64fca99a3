package validation

/** Outcome of checking an ID the user picks (letters and digits, 6 to 16). */
enum class YoupuIdResult { Ok, Empty, InvalidChar, InvalidLength }
