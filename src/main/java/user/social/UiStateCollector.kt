package user.social

import app.location2.ToastHelper
import app.location2.ToastType

/** Renders the view model's UI state into the list, refresh and empty views. */
internal suspend fun UserSocialListFragment.collectUiState() {
  // Each emission redraws refresh, load-more, error, empty and list state from that state alone.
  viewModel.ui.collect { state ->
      // Loading UI.
      binding.swipeRefresh.isRefreshing = state.isPullRefreshing
      // Precedence is loading, then load-more error, then more pages; only otherwise is the footer
      // marked as ended.
      if (!state.firstScreenSettled) {
        adapter.loadMoreModule.loadMoreComplete()
      } else if (state.loadMoreFailed) {
        adapter.loadMoreModule.loadMoreFail()
      } else if (state.hasMore) {
        adapter.loadMoreModule.loadMoreComplete()
      } else {
        adapter.loadMoreModule.loadMoreEnd(true)
      }
      // Error UI.
      if (!state.errorToast.isNullOrBlank()) {
        // Only refresh errors are toasted. The error is consumed afterwards so a later emission
        // doesn't show it again.
        ToastHelper.showToast(requireContext(), state.errorToast.orEmpty(), 0, ToastType.ERROR)
        viewModel.consumeErrorFeedback()
      }
      // Empty UI.
      updateEmptyState(state.list.isEmpty() && state.firstScreenSettled && state.errorToast == null)
      // List and pagination.
      adapter.setNewInstance(state.list.toMutableList())
      // Load more stays enabled only while the state reports further pages.
      adapter.loadMoreModule.isEnableLoadMore = state.hasMore
  }
}
