/*
 * Handles a failed password change in three steps: it clears the submitting flag while keeping
 * step and input length, emits the message as ChangeFailed, then resets the view model.
 */
package app.privatespace.auth

import kotlinx.coroutines.flow.update

internal class ErrorMessageCoroutine(
    private val viewModel: ChangePasswordViewModel,
    private val message: String,
) {
    suspend fun run() {
        viewModel.state.update { ChangePasswordUiState(it.step, it.inputLength, false) }
        viewModel.events.emit(ChangeFailed(message))
        viewModel.resetState()
    }
}
