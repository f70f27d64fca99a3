/*
 * Handles a finished PIN entry in the two-step set-password flow. After a short pause it reads the
 * buffered input and either validates it (SETUP) or compares it with the stored first entry
 * (CONFIRM). It then clears the buffer, sets the next state and emits an event to the screen.
 */
package app.privatespace.auth

import app.util3.delay
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePinValidator
import kotlinx.coroutines.flow.update

/** 延迟后取 buffer 中的输入，按当前步骤校验新 PIN 或比对确认输入。 */
suspend fun PinInputProcessor(viewModel: SetPasswordViewModel) {
    delay(150L)
    val input = viewModel.logBuffer.toString()

    val currentState = viewModel.mutableState.value
    when (currentState.step) {
        SetPasswordStep.SETUP -> {
            // A non-null result from validate counts as rejection, so the input is discarded and
            // the flow stays on SETUP.
            if (PrivateSpacePinValidator.validate(input) != null) {
                viewModel.logBuffer.setLength(0)
                viewModel.mutableState.value = SetPasswordUiState.copy(currentState, 0)
                viewModel.eventChannel.emit(PasswordInsecure2.instance)
            } else {
                viewModel.phone = input
                viewModel.logBuffer.setLength(0)
                viewModel.mutableState.value = SetPasswordUiState(SetPasswordStep.CONFIRM, 0)
            }
        }
        SetPasswordStep.CONFIRM -> {
            val phone = viewModel.phone
            // Example: SETUP stores "1234" in phone. A CONFIRM entry of "1235" then clears phone
            // and returns to SETUP with PasswordMismatch2, so both entries must be typed again.
            if (phone != null && input == phone) {
                viewModel.logBuffer.setLength(0)
                viewModel.mutableState.update {
                    SetPasswordUiState.copy(it, 0)
                }
                viewModel.eventChannel.emit(ReadyToCreate(phone, input))
            } else {
                viewModel.phone = null
                viewModel.logBuffer.setLength(0)
                viewModel.mutableState.value = SetPasswordUiState(SetPasswordStep.SETUP, 0)
                viewModel.eventChannel.emit(PasswordMismatch2.instance)
            }
        }
    }
    // codeSent is reset on every path, after the event has been emitted.
    viewModel.codeSent = false
}
