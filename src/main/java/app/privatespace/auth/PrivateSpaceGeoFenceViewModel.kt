/*
 * Holds the form state and the one-shot events for the geo-fence and reset-password flow. The
 * mutable state and event sources are public next to their read-only views, so the helpers that
 * get this view model passed in can write to them. checkGeoFence turns a repository result into an
 * event, and the send-code and reset calls run helpers in viewModelScope. timeoutJob is cancelled
 * when the view model is cleared.
 */
package app.privatespace.auth

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PrivateSpaceGeoFenceViewModel(
    val repository: PrivateSpaceRepository,
) : BaseViewModel() {

    val stateSource = MutableStateFlow(ForgotPasswordUiState("", 0))
    val formState: StateFlow<ForgotPasswordUiState> = stateSource.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are dropped. The one-slot buffer lets
     * an emit finish while a collector is still handling the previous event.
     */
    val eventChannel = MutableSharedFlow<ForgotPasswordEvent>(extraBufferCapacity = 1)
    val events: kotlinx.coroutines.flow.SharedFlow<ForgotPasswordEvent> = eventChannel.asSharedFlow()

    var timeoutJob: kotlinx.coroutines.Job? = null

    suspend fun checkGeoFence() {
        val result = repository.checkForgotPasswordGeo()
        // Success emits the renewed event, and Error or Loading emits the expired event. Any other
        // result emits nothing.
        if (result is Resource.Success) {
            eventChannel.emit(GeoMarkRenewedNeedNewSms.instance)
        } else if (result is Resource.Error || result == Resource.Loading) {
            eventChannel.emit(GeoMarkExpired.instance)
        }
    }

    /** Sends the reset code to phone and starts the resend countdown. */
    fun sendCode(phone: String) {
        viewModelScope.launch { ResetSmsSendJob(this@PrivateSpaceGeoFenceViewModel, phone).run() }
    }

    fun resetPassword(phone: String, code: String, password: String, confirmPassword: String) {
        viewModelScope.launch { ResetPasswordBySmsRequest(this@PrivateSpaceGeoFenceViewModel, phone, code, password, confirmPassword) }
    }

    /**
     * Cancels the outstanding timeout before the base class clears its own state.
     */
    override fun onCleared() {
        timeoutJob?.cancel()
        super.onCleared()
    }
}
