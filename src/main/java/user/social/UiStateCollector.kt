package user.social

import app.location2.ToastHelper

/** Renders the view model's UI state into the list, refresh and empty views. */
internal suspend fun UserSocialListFragment.collectUiState() {
  // Each emission redraws refresh, load-more, error, empty and list state from that state alone.
  viewModel.ui.collect { state ->
      // Loading UI.
      binding.swipeRefresh.isRefreshing = state.isRefresh && state.isLoading
      // Precedence is loading, then load-more error, then more pages; only otherwise is the footer
      // marked as ended.
      if (state.isLoading) {
        adapter.loadMoreModule.loadMoreComplete()
      } else if (state.loadMoreError) {
        adapter.loadMoreModule.loadMoreFail()
      } else if (state.hasMore) {
        adapter.loadMoreModule.loadMoreComplete()
      } else {
        adapter.loadMoreModule.loadMoreEnd(true)
      }
      // Error UI.
      if (state.isRefresh && !state.errorMessage.isNullOrBlank()) {
        // Only refresh errors are toasted. The error is consumed afterwards so a later emission
        // doesn't show it again.
        ToastHelper.showError(requireContext(), state.errorMessage.orEmpty())
        viewModel.consumeError()
      }
      // Empty UI.
      updateEmptyState(state.items.isEmpty() && !state.isLoading && state.errorMessage == null)
      // List and pagination.
      adapter.setDiffNewData(state.items.toMutableList())
      // Load more stays enabled only while the state reports further pages.
      adapter.loadMoreModule.isEnableLoadMore = state.hasMore
  }
}
