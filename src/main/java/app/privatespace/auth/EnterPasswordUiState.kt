package app.privatespace.auth

/** Enter-password screen state: how many PIN digits are typed and whether a submit is running. */
data class EnterPasswordUiState(@JvmField val inputLength: Int, @JvmField val submitting: Boolean)
