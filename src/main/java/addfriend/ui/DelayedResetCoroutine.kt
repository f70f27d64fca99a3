/*
 * After waiting 3000 ms, turns a still-Loading state into a silent-refresh Loading, unless a cache
 * reset was requested or a newer request has begun.
 */
package addfriend.ui

import kotlinx.coroutines.delay

internal suspend fun PhoneContactMatchViewModel.delayedReset(
    shouldResetCache: Boolean,
    callId: Int
) {
    delay(3000)
    if (!shouldResetCache && callId == requestGeneration) {
        if (_state.value is ContactSyncState.Loading) {
            _state.value = ContactSyncState.Loading(silentRefresh = true)
        }
    }
}
