package app.im.service

import app.call2.CallEndEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CallEndedCollector(
    private val scope: CoroutineScope,
    private val repo: ImRealtimeServiceImpl,
) : FlowCollector<CallEndEvent> {
    override suspend fun emit(value: CallEndEvent) {
        // Each event waits 400 ms here, and the next event is not taken until this handling
        // returns.
        delay(400)
        // Failures while handling the ended call are swallowed so collection keeps running.
        scope.runCatching { repo.handleCallEnded(value) }
    }
}
