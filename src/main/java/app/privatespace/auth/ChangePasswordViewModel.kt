/*
 * Runs a three-step PIN change: verify the old password, enter a new one, then confirm it. Typed
 * digits collect in buffer; submitPin reads them, branches on the given step, calls the repository
 * and moves state between VERIFY_OLD, SET_NEW and CONFIRM_NEW. Results such as a wrong old
 * password, a refused or mismatched PIN, success or failure go out as one-shot events. The verify
 * token and old password stored by the first step are needed later, and resetState drops them and
 * returns to VERIFY_OLD.
 */
package app.privatespace.auth

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpacePinValidator
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class ChangePasswordViewModel(val repository: PrivateSpaceRepository) : BaseViewModel() {
    /**
     * Set only when the old-password check returns a non-blank token; without it CONFIRM_NEW
     * restarts the flow.
     */
    var verifyToken: String? = null
    var oldPassword: String? = null
    var errorMessage: String? = null
    var verified = false
    val state = MutableStateFlow(ChangePasswordUiState(ChangeStep.VERIFY_OLD, 0, false))
    val uiState = state.asStateFlow()
    /**
     * With no replay, an event emitted while nothing collects is dropped; the one extra slot lets
     * emit return without waiting on a slow collector.
     */
    val events = MutableSharedFlow<PasswordChangeEvent>(extraBufferCapacity = 1)
    val eventFlow = events.asSharedFlow()
    val buffer = StringBuilder()

    /** The new password taken at SET_NEW, compared with the CONFIRM_NEW entry. */
    var newPassword: String? = null

    /** Emitted once the password is changed. */
    val passwordChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun currentStep(): ChangeStep = state.value.step

    fun clearBuffer() {
        buffer.setLength(0)
    }

    fun resetState() {
        verifyToken = null
        oldPassword = null
        errorMessage = null
        clearBuffer()
        state.value = ChangePasswordUiState(ChangeStep.VERIFY_OLD, 0)
    }

    /**
     * The compareAndSet loop retries until a copy of the latest state is stored, so a concurrent
     * update is not overwritten.
     */
    suspend fun verifyOldPassword(password: String) {
        while (true) {
            val old = state.value
            if (state.compareAndSet(
                    old,
                    ChangePasswordUiState.`copy$default`(old, 0, true, 2)
                )
            ) break
        }
        when (val result = repository.verifyOldPassword(password)) {
            is Resource.Success -> {
                // A null or blank token counts as a wrong old password: a token of "  " trims to
                // empty, so the buffer is cleared and WrongOldPassword is emitted.
                val token = result.data?.verifyToken?.trim()?.toString() ?: ""
                if (token.isEmpty()) {
                    clearBuffer()
                    while (true) {
                        val old = state.value
                        if (state.compareAndSet(old, ChangePasswordUiState.`copy$default`(old, 0, false, 0))) break
                    }
                    events.emit(WrongOldPassword.INSTANCE)
                } else {
                    verifyToken = token
                    oldPassword = password
                    clearBuffer()
                    state.value = ChangePasswordUiState(ChangeStep.SET_NEW, 0, false)
                }
            }

            is Resource.Error -> {
                clearBuffer()
                while (true) {
                    val old = state.value
                    if (state.compareAndSet(
                            old,
                            ChangePasswordUiState.`copy$default`(old, 0, false, 0)
                        )
                    ) break
                }
                // For example "Wrong PASSWORD" matches case-insensitively and gives
                // WrongOldPassword, while "timeout" gives ChangeFailed with the untrimmed message.
                val msg = result.msg?.trim()?.toString() ?: ""
                // 错误信息提到密码时视为旧密码错误
                if (msg.isNotEmpty() && (msg.contains(
                        "密码",
                        true
                    ) || msg.contains("password", true))
                ) {
                    events.emit(WrongOldPassword.INSTANCE)
                } else {
                    events.emit(ChangeFailed(result.msg))
                }
            }

            Resource.Loading -> {
                while (true) {
                    val old = state.value
                    if (state.compareAndSet(
                            old,
                            ChangePasswordUiState.`copy$default`(old, 0, false, 2)
                        )
                    ) break
                }
            }
        }
    }

    /**
     * Handles the six digits in buffer for step: verifies the old password, takes a new one (refused when insecure
     * or equal to the old), or confirms it and changes the password with the verify token. Clears verified after.
     */
    suspend fun submitPin(step: ChangeStep) {
        // Read before any branch clears the buffer.
        val input = buffer.toString()
        try {
            when (step) {
                ChangeStep.VERIFY_OLD -> verifyOldPassword(input)
                ChangeStep.SET_NEW -> {
                    clearBuffer()
                    val refusal = when {
                        // The validator is checked first, so a PIN both insecure and equal to the
                        // old one reports PasswordInsecure; any refusal keeps SET_NEW and leaves
                        // newPassword as it was.
                        PrivateSpacePinValidator.validate(input) != null -> PasswordInsecure.INSTANCE
                        input == oldPassword -> SameAsOldPassword.INSTANCE
                        else -> null
                    }
                    if (refusal == null) newPassword = input
                    state.value = ChangePasswordUiState(if (refusal == null) ChangeStep.CONFIRM_NEW else ChangeStep.SET_NEW, 0, false)
                    refusal?.let { events.emit(it) }
                }
                ChangeStep.CONFIRM_NEW -> {
                    clearBuffer()
                    val token = verifyToken
                    val pending = newPassword
                    when {
                        token == null || pending == null -> resetState()
                        // A mismatch discards the first entry, so the new PIN must be entered
                        // again at SET_NEW.
                        input != pending -> {
                            newPassword = null
                            state.value = ChangePasswordUiState(ChangeStep.SET_NEW, 0, false)
                            events.emit(PasswordMismatch.INSTANCE)
                        }
                        else -> {
                            // The flag is true only while changePassword runs and is false again
                            // before any event is sent.
                            state.value = ChangePasswordUiState(ChangeStep.CONFIRM_NEW, 0, true)
                            val result = repository.changePassword(token, pending, input)
                            state.value = ChangePasswordUiState(ChangeStep.CONFIRM_NEW, 0, false)
                            if (result is Resource.Success) {
                                events.emit(PasswordChanged.INSTANCE)
                                passwordChanged.emit(Unit)
                            } else {
                                events.emit(ChangeFailed((result as? Resource.Error)?.msg))
                            }
                        }
                    }
                }
            }
        } finally {
            // Runs even if a repository call throws, so verified is false after every submission.
            verified = false
        }
    }
}
