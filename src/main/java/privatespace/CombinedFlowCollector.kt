/*
 * Pairs the view model's empty-state and list visibility flows and passes each new pair to the
 * fragment's updateEmptyState. It keeps collecting until the calling coroutine is cancelled.
 */
package privatespace

import kotlinx.coroutines.flow.combine

internal class CombinedFlowCollector(
    private val fragment: PrivateSpaceContactsFragment,
) {
    suspend fun run() {
        combine(
            fragment.viewModel.emptyStateVisible,
            fragment.viewModel.listVisible,
        ) { emptyStateVisible, listVisible ->
            emptyStateVisible to listVisible
        }.collect { (emptyStateVisible, listVisible) ->
            fragment.updateEmptyState(emptyStateVisible, listVisible)
        }
    }
}
