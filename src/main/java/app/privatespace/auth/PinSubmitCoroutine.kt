/*
 * Processes one submitted PIN against the change flow held in ChangePasswordViewModel, whose steps
 * are VERIFY_OLD, SET_NEW and CONFIRM_NEW. Accepted input moves the flow on by assigning
 * state.value. Rejected input clears the buffer, keeps the step and emits an event saying why. The
 * verified flag is cleared after whichever branch runs.
 */
package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePinValidator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class PinSubmitCoroutine(private val viewModel: ChangePasswordViewModel) {
    suspend fun run() {
        // The buffer and state are read after this 150 ms pause, so they reflect any change made
        // during it.
        delay(150)
        val input = viewModel.buffer.toString()
        val current = viewModel.state.value
        // Handles the entered PIN according to the current step of the flow.
        when (current.step) {
            ChangeStep.VERIFY_OLD -> viewModel.verifyOldPassword(input)
            ChangeStep.SET_NEW -> {
                val validation = PrivateSpacePinValidator.validate(input)
                when {
                    // A non-null validator result rejects the PIN; input length resets to 0 while
                    // the submitting flag is kept.
                    validation != null -> {
                        viewModel.clearBuffer()
                        viewModel.state.update { ChangePasswordUiState(it.step, 0, it.submitting) }
                        viewModel.events.emit(PasswordInsecure.INSTANCE)
                    }
                    // This check runs only after validation passes, so a PIN that is both insecure
                    // and equal to the old one reports PasswordInsecure.
                    input == viewModel.oldPassword -> {
                        viewModel.clearBuffer()
                        viewModel.state.update { ChangePasswordUiState(it.step, 0, it.submitting) }
                        viewModel.events.emit(SameAsOldPassword.INSTANCE)
                    }
                    else -> {
                        // The accepted PIN is held in verifyToken, and the flow moves to
                        // CONFIRM_NEW with an empty input through the two-argument state
                        // constructor.
                        viewModel.verifyToken = input
                        viewModel.clearBuffer()
                        viewModel.state.value = ChangePasswordUiState(ChangeStep.CONFIRM_NEW, 0)
                    }
                }
            }
            ChangeStep.CONFIRM_NEW -> {
                val pendingNewPassword = viewModel.newPassword
                val pendingVerifyToken = viewModel.verifyToken
                // A blank or null newPassword, or a missing verifyToken, abandons the flow through
                // resetState instead of submitting.
                if (pendingNewPassword.isNullOrBlank() || pendingVerifyToken == null) {
                    viewModel.resetState()
                } else if (input != pendingVerifyToken) {
                    viewModel.verifyToken = null
                    viewModel.clearBuffer()
                    viewModel.state.value = ChangePasswordUiState(ChangeStep.SET_NEW, 0)
                    viewModel.events.emit(PasswordMismatch.INSTANCE)
                } else {
                    // Submitting is set true before launching; on failure, ErrorMessageCoroutine
                    // sets it back to false.
                    viewModel.state.update { ChangePasswordUiState(it.step, it.inputLength, true) }
                    // Kind 0 turns an error message into ErrorMessageCoroutine, and kind 1
                    // launches OnboardStateWaiter on success.
                    viewModel.launchWithResult(
                        false,
                        false,
                        onError = ViewModelCallback(viewModel, 0),
                        block = { ChangePasswordCoroutine(viewModel, pendingNewPassword, pendingVerifyToken, input).run() },
                        onSuccess = ViewModelCallback(viewModel, 1),
                    )
                }
            }
        }
        // Runs after whichever branch was taken, so verified is false once each submit finishes.
        viewModel.verified = false
    }
}
