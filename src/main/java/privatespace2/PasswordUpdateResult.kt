package privatespace2

/** Outcome of a private-space password save, emitted on PrivateSpaceSettingsViewModel.results. */
sealed class PasswordUpdateResult {
    object Success : PasswordUpdateResult()

    data class Failure(val message: String) : PasswordUpdateResult()
}
