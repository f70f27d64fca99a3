/*
 * Forwards each connection-state emission to the view model's change handler until collection
 * stops.
 */
package app.chat2

class ConnectionStateCollector(
    private val viewModel: ChatDetailViewModel
) {

    suspend operator fun invoke() {
        viewModel.connectionState.collect { isConnected ->
            viewModel.onConnectionStateChanged(isConnected)
        }
    }
}
