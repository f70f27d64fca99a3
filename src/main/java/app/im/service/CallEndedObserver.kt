/*
 * Hands every call-ended event from the call manager to a CallEndedCollector bound to the caller's
 * scope.
 */
package app.im.service

import kotlinx.coroutines.CoroutineScope

class CallEndedObserver(
    private val repo: ImRealtimeServiceImpl,
) {
    suspend fun observe(scope: CoroutineScope) {
        repo.callManager.callEndedEvents.collect(
            CallEndedCollector(scope, repo)
        )
    }
}
