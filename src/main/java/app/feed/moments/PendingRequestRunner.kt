/*
 * Sends the request for one toggle key until the server-confirmed selection catches up with the
 * user's latest one. It works on ToggleActionManager's shared syncJobs and toggleStates maps. In
 * each ToggleState, previousSelected and previousCount are the confirmed values, and selected and
 * count are the optimistic ones. Afterwards it either relaunches for a newer change or drops the
 * state and reports the outcome.
 */
package app.feed.moments

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

private class PendingRequestRunner(
    private val manager: ToggleActionManager,
    private val key: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val succeeded = try {
            drive(scope)
        } finally {
            // The job entry is removed in finally, so it goes even when drive throws or is
            // cancelled.
            manager.syncJobs.remove(key)
        }
        val state = manager.toggleStates as MutableMap<Long, ToggleState>
        val latestState = state[key]
        // A tap after drive stopped leaves selected unequal to the confirmed value, so a new sync
        // starts and the state is kept.
        if (latestState != null && latestState.previousSelected != latestState.selected) {
            manager.launchSync(key)
        } else {
            (state.remove(key)?.onFailure as ((Boolean) -> Unit)?)?.invoke(succeeded)
        }
    }

    // onSuccess holds the caller's suspending request, typed loosely on the Java side.
    private suspend fun ToggleState.request() = (onSuccess as suspend () -> Resource<Pair<Boolean, Int>>)()

    // Repeats the request while the confirmed state differs from the selected one;
    // returns false only when the request for the latest count failed.
    private suspend fun drive(scope: CoroutineScope): Boolean {
        val state = manager.toggleStates as MutableMap<Long, ToggleState>
        if (!scope.isActive) return true
        val initialState = state[key] ?: return true
        if (initialState.previousSelected == initialState.selected) {
            return true
        }

        // Remembers the count sent, so taps made during the request can be detected.
        var lastRequestedCount = initialState.count
        var result = initialState.request()
        while (true) {
            when (result) {
                is Resource.Loading -> return true
                is Resource.Success -> {
                    val (serverSelected, serverCount) = result.data
                    val liveState = state[key] ?: return true
                    liveState.previousSelected = serverSelected
                    liveState.previousCount = serverCount.coerceAtLeast(0)
                    // The reply is shown only if there was no further tap or the server already
                    // agrees. For example, a like is sent at count 6 and the user unlikes to 5
                    // before a true/6 reply, so the UI stays unliked and the loop sends again.
                    if (liveState.count == lastRequestedCount || liveState.selected == serverSelected) {
                        liveState.onChange(serverSelected, liveState.previousCount)
                    }
                }

                is Resource.Error -> {
                    val liveState = state[key] ?: return true
                    // After a newer tap the failed request is superseded and the latest state is
                    // sent; otherwise the UI rolls back to the confirmed values.
                    if (liveState.count != lastRequestedCount) {
                        if (!scope.isActive) return true
                        val nextState = state[key] ?: return true
                        if (nextState.previousSelected == nextState.selected) {
                            return true
                        }
                        lastRequestedCount = nextState.count
                        result = nextState.request()
                        continue
                    } else {
                        liveState.onChange(liveState.previousSelected, liveState.previousCount)
                        return false
                    }
                }
            }

            if (!scope.isActive) return true
            val nextState = state[key] ?: return true
            if (nextState.previousSelected == nextState.selected) {
                return true
            }
            lastRequestedCount = nextState.count
            result = nextState.request()
        }
    }
}
