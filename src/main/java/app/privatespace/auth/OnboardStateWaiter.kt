/*
 * Copies the current change-password state with its boolean flag set to false, keeping step and
 * inputLength and retrying compareAndSet until it wins, then emits PasswordChanged on events.
 */
package app.privatespace.auth

import kotlinx.coroutines.CoroutineScope

/**
 * 复位提交状态后发出 [ChangeEvent.PasswordChanged]。
 */
class OnboardStateWaiter(val viewModel: ChangePasswordViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val old = viewModel.state.value
            if (viewModel.state.compareAndSet(old, ChangePasswordUiState(old.step, old.inputLength, false))) break
        }
        viewModel.events.emit(PasswordChanged.INSTANCE)
    }
}
