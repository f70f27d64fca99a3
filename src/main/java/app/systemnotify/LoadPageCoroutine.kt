/*
 * Fetches one page of 20 system notifications and writes it into the UI state. With isRefresh set,
 * the new items are appended to the current list. Otherwise they replace it, and a mark-all-read
 * request follows.
 */
package app.systemnotify

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun SystemNotifyViewModel.loadPageRequest(pageUse: Int, isRefresh: Boolean) {
  when (val result = repository.fetchSystemNotifyList(pageUse, 20)) {
    is Resource.Success -> {
      val pageData = result.data
      hasMore = pageData.hasMore
      // The next request goes to the following page; for example, loading page 1 sets page to 2.
      page = pageUse + 1
      val combined =
        if (isRefresh) {
          uiState.value.list + (pageData.items as List<Any?>)
        } else {
          pageData.items
        }
      uiState.update {
        SystemNotifyListUiState(combined, true, pageData.hasMore, false, false, null)
      }
      if (!isRefresh) {
        launchSilent { markAllRead() }
      }
    }
    is Resource.Error -> {
      val msg = result.msg?.takeIf { it.isNotBlank() }
      if (isRefresh) {
        uiState.update {
          SystemNotifyListUiState(it.list, it.firstScreenSettled, it.hasMore, false, true, msg)
        }
      } else {
        uiState.update {
          SystemNotifyListUiState(it.list, true, it.hasMore, false, false, msg)
        }
      }
    }
    Resource.Loading -> {
    }
  }
  // This runs after every result branch, which lets loadPage accept its next call.
  isLoading = false
}
