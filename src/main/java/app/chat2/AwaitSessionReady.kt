package app.chat2

import kotlin.jvm.internal.Ref

/**
 * Watches the IM session state and prepares the chat whenever the session becomes ready.
 */
class AwaitSessionReady(var viewModel: ChatViewModel2) {

    /**
     * Collection only ends when the coroutine is cancelled.
     */
    suspend fun run(): Nothing {
        val wasReady = Ref.BooleanRef()
        // Seeded with the current value, so a session that is already ready does not trigger
        // preparation again.
        wasReady.element = this.viewModel.imService.isSessionReady().value
        this.viewModel.imService.isSessionReady().collect(StateCollector(0, wasReady, this.viewModel))
    }
}
