package mode

/** Whether the forget-password screen resets a known password or recovers a lost one. */
enum class PasswordEntryMode {
    RESET,
    RECOVER,
}
