package app.privatespace.auth

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class PrivateSpaceGeoFenceViewModel(
    private val repository: PrivateSpaceRepository,
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(ForgotPasswordUiState("", 0))
    val uiState: StateFlow<ForgotPasswordUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so events emitted while nothing collects are lost. The one-slot buffer
     * lets emit return without waiting on a slow collector.
     */
    private val _events = MutableSharedFlow<GeoMarkUiEvent>(extraBufferCapacity = 1)
    val events: kotlinx.coroutines.flow.SharedFlow<GeoMarkUiEvent> = _events.asSharedFlow()

    private var timeoutJob: kotlinx.coroutines.Job? = null

    /**
     * Success emits GeoMarkRenewedNeedNewSms. Error or Loading emits GeoMarkExpired. Any other
     * result emits nothing.
     */
    suspend fun checkGeoFence() {
        val result = repository.checkForgotPasswordGeo()
        if (result is Resource.Success) {
            _events.emit(GeoMarkUiEvent.GeoMarkRenewedNeedNewSms)
        } else if (result is Resource.Error || result == Resource.Loading) {
            _events.emit(GeoMarkUiEvent.GeoMarkExpired)
        }
    }

    override fun onCleared() {
        timeoutJob?.cancel()
        super.onCleared()
    }
}
