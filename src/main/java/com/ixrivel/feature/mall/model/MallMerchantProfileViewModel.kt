/*
 * Loads the current user's profile from the repository, saves a successful result into
 * AuthSession, and reports each outcome to the UI as one-shot events on a shared flow. A flag
 * allows only one request at a time. A swipe refresh made while a request is running only gets a
 * dismiss event back.
 */
package com.ixrivel.feature.mall.model

import app.profile.UserProfileRepository
import app.util3.AuthSession
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MallMerchantProfileViewModel(
    private val userProfileRepository: UserProfileRepository,
) : BaseViewModel() {

    /**
     * There is no replay, so events emitted while nothing collects are lost. Up to 8 extra events
     * are buffered, and past that the oldest is dropped instead of suspending emit.
     */
    private val _events = MutableSharedFlow<MallMerchantProfileUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallMerchantProfileUiEvent> = _events.asSharedFlow()

    /**
     * Set before the request starts and cleared in the finally block, so an error or cancellation
     * cannot leave later loads blocked.
     */
    private var profileInFlight = false

    /**
     * Starts its own coroutine because the early-return path in loadProfile runs outside one and
     * emit suspends.
     */
    private fun dismissSwipeRefresh() {
        viewModelScope.launch {
            _events.emit(MallMerchantProfileUiEvent.DismissSwipeRefresh)
        }
    }

    fun loadProfile(fromSwipe: Boolean = false) {
        // A request is already running: only stop the swipe indicator
        if (profileInFlight) {
            if (fromSwipe) dismissSwipeRefresh()
            return
        }
        profileInFlight = true
        launch(false, false) {
            try {
                when (val r = userProfileRepository.getProfile()) {
                    is Resource.Success -> {
                        AuthSession.updateProfile(r.data)
                        _events.emit(MallMerchantProfileUiEvent.ProfileLoaded(r.data))
                    }
                    is Resource.Error -> {
                        // The message may be null after trimming, and the UI decides what to show
                        // for that case.
                        _events.emit(
                            MallMerchantProfileUiEvent.ProfileFailed(r.msg?.trim()),
                        )
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                profileInFlight = false
                // Runs on success, error and cancellation alike, so the swipe indicator never
                // stays spinning.
                if (fromSwipe) dismissSwipeRefresh()
            }
        }
    }

    fun refresh() {
        loadProfile(fromSwipe = true)
    }
}
