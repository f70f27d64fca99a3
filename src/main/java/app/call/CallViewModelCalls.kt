package app.call

import androidx.lifecycle.viewModelScope
import app.call2.CallMediaType
import app.call2.ImCallUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Peer avatar from the local friend list, for a call whose intent and state carry none. */
val CallViewModel.resolvedPeerAvatar: Flow<String?>
    get() = callUiState.map { (it as ImCallUiState).peerUserId }.distinctUntilChanged()
        .map { peerUserId -> if (peerUserId > 0L) friendRepository.getFriendAvatar(peerUserId) else null }

/** Ends a leftover session and prewarms media while the permission request is shown. */
fun CallViewModel.beginOutgoingCall() {
    outgoingPrepareJob = viewModelScope.launch {
        runCatching { imCallService.prepareForNewOutgoingCall() }
    }
}

/** Starts the call once the preparation is done; onDone gets the start's Result, whether it started or failed. */
fun CallViewModel.startOutgoingCall(
    peerUserId: Long,
    peerName: String,
    peerAvatar: String?,
    mediaType: CallMediaType,
    msgScope: Int,
    onDone: (Result<Unit>) -> Unit,
) {
    viewModelScope.launch {
        outgoingPrepareJob?.join()
        onDone(imCallService.startOutgoingCall(peerUserId, peerName, peerAvatar.orEmpty(), mediaType, msgScope))
    }
}
