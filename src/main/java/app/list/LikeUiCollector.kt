/*
 * Pushes each state's items to the adapter, then shows loading while loading with no items, or the
 * empty state when the list stays empty.
 */
package app.list

internal suspend fun MineLikeFragment.LikeUiCollector() {
    viewModel.ui.collect { state ->
        adapter.submitList(state.items)

        if (state.isLoading && state.items.isEmpty()) {
            feed.discover.spirit.EmptyStateBinding.setLoading(emptyBinding)
            return@collect
        }

        when {
            state.items.isEmpty() -> feed.discover.spirit.EmptyStateBinding.setEmpty(emptyBinding)
            else -> Unit
        }
    }
}
