package app.list

internal class ShowcaseUiCollector(private val fragment: MineSpiritFragment) {
    suspend fun run() {
        // Renders every emitted state. Suspends until the calling scope is cancelled.
        fragment.viewModel.ui.collect { state ->
            fragment.adapter.submitList(state.list)
            // The empty view stays hidden while the first page loads and shows for an empty list.
            if (!state.firstScreenSettled && state.list.isEmpty()) {
                feed.discover.spirit.EmptyStateBinding.setLoading(fragment.emptyBinding)
            } else if (state.list.isEmpty()) {
                feed.discover.spirit.EmptyStateBinding.setEmpty(fragment.emptyBinding)
            }
        }
    }
}
