/*
 * Feeds each state's list to the adapter. It shows loading until the first screen settles with
 * nothing to show, and then the empty state whenever the list is empty.
 */
package app.list

internal suspend fun MineFavoriteFragment.SpiritUiCollector() {
    viewModel.ui.collect { state ->
        adapter.submitList(state.list)

        if (!state.firstScreenSettled && state.list.isEmpty()) {
            feed.discover.spirit.EmptyStateBinding.setLoading(emptyBinding)
            return@collect
        }

        if (state.list.isEmpty()) {
            feed.discover.spirit.EmptyStateBinding.setEmpty(emptyBinding)
        }
    }
}
