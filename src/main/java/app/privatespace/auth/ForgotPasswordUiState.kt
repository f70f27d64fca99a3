package app.privatespace.auth

/** Forgot-password form state: the phone and the seconds left before another code may be sent. */
data class ForgotPasswordUiState(@JvmField val phone: String, @JvmField val codeCountdownSeconds: Int)
