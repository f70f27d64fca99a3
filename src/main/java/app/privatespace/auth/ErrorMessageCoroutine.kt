package app.privatespace.auth

import kotlinx.coroutines.flow.update

internal class ErrorMessageCoroutine(
    private val viewModel: ChangePasswordViewModel,
    private val message: String,
) {
    suspend fun run() {
        // Loading is cleared before the error is shown, and the state is reset afterwards.
        viewModel.state.update { it.copy(isLoading = false) }
        viewModel.events.emit(ChangeError(message))
        viewModel.resetState()
    }
}
