package validation

/** Outcome of checking a signature. */
enum class SignatureResult { Ok, TooLong }
