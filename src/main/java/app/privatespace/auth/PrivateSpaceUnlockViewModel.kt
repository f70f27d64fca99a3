/*
 * Runs PIN unlocking for the private space. Digits collect in pinBuffer. unlock first waits for a
 * session location from the repository, then asks it for an unlock outcome, and turns each result
 * into one PasswordSubmitResult on eventFlow. Input length and the submitting flag live in
 * uiStateFlow and are exposed read-only as state.
 */
package app.privatespace.auth

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockCache
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceUnlockOutcome
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PrivateSpaceUnlockViewModel(
    val repository: PrivateSpaceRepository,
    val autoLockCache: PrivateSpaceAutoLockCache,
) : BaseViewModel() {
    val uiStateFlow = MutableStateFlow(EnterPasswordUiState(0, false))
    val state: StateFlow<EnterPasswordUiState> = uiStateFlow.asStateFlow()
    /**
     * With replay 0, an event emitted while nothing collects is lost. The single extra slot lets
     * emit return without waiting on a slow collector.
     */
    private val eventChannel = MutableSharedFlow<PasswordSubmitResult>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<PasswordSubmitResult> = eventChannel.asSharedFlow()
    val pinBuffer = StringBuilder()
    var busy = false
    /**
     * Kept so EnterPasswordAction can retry once a location is available. It is cleared on every
     * outcome except a missing location or failure code 1011018.
     */
    var password: String? = null
    suspend fun unlock(password: String) {
        this.password = password
        // Keeps the typed length and marks the screen as submitting. The finally block clears the
        // flag even if the repository throws.
        uiStateFlow.update { EnterPasswordUiState(it.inputLength, true) }
        try {
            val location = repository.awaitAuthSessionLocation()
            // Without a location, the unlock is never attempted. The typed PIN is dropped, but the
            // password is kept for a retry.
            if (location == null) {
                clearInput()
                eventChannel.emit(LocationRequired.INSTANCE)
                return
            }
            when (val outcome = repository.unlockPrivateSpace(password, location)) {
                is PrivateSpaceUnlockOutcome.Success -> {
                    this.password = null
                    // Auto-lock minutes are synced and the cache is told of the success before the
                    // screen hears of it.
                    repository.syncAutoLockMinutesFromServer()
                    autoLockCache.onUnlockSuccess()
                    eventChannel.emit(PasswordVerified.INSTANCE)
                }

                is PrivateSpaceUnlockOutcome.UnlockError -> {
                    // A positive freeze time takes priority over the remaining attempts. Input is
                    // not cleared in this case.
                    if (outcome.errorData.frozenSeconds > 0) {
                        this.password = null
                        eventChannel.emit(Frozen(outcome.errorData.frozenSeconds))
                    } else {
                        clearInput()
                        this.password = null
                        eventChannel.emit(PasswordWrong(outcome.errorData.remainTimes))
                    }
                }

                PrivateSpaceUnlockOutcome.LocationRequired -> {
                    clearInput()
                    eventChannel.emit(LocationRequired.INSTANCE)
                }

                is PrivateSpaceUnlockOutcome.Failure -> {
                    clearInput()
                    // This failure code is handled like a missing location.
                    if (outcome.code == 1011018) {
                        eventChannel.emit(LocationRequired.INSTANCE)
                    } else {
                        this.password = null
                        eventChannel.emit(UnlockFailed(outcome.message))
                    }
                }
            }
        } finally {
            uiStateFlow.update { EnterPasswordUiState(it.inputLength, false) }
        }
    }
    fun clearInput() {
        pinBuffer.setLength(0)
        // Resets the length to 0 but keeps the submitting flag as it is, so calling this during
        // unlock does not end the busy state.
        uiStateFlow.update { EnterPasswordUiState(0, it.submitting) }
    }

}
