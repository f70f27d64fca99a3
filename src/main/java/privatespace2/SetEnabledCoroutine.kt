/*
 * Emits a HideEntranceFailed alert for the requested flag, then toasts the trimmed message or the
 * setting_failure text.
 */
package privatespace2

internal suspend fun setEnabledCoroutine(
    viewModel: PrivateSpaceSettingsViewModel,
    enabled: Boolean,
    message: String,
) {
    viewModel.alerts.emit(HideEntranceFailed(enabled))
    viewModel.showToast(
        message.trim().ifEmpty { viewModel.appContext.getString(R.string.setting_failure) }
    )
}
