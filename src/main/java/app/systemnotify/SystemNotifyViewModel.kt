/*
 * Holds the paging counters and the UI state flow for the system notification list. reset and
 * loadPage start requests, and loadPageRequest and markAllRead then write their results into
 * uiState.
 */
package app.systemnotify

import app.im.group2.SystemNotifyRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SystemNotifyViewModel(
  internal val repository: SystemNotifyRepository,
  internal val imService: IImRealtimeService,
) : BaseViewModel() {
  val uiState = MutableStateFlow<SystemNotifyListUiState>(
    SystemNotifyListUiState(emptyList<SystemNotifyItem>(), false, false, false, false, null),
  )

  val stateFlow = uiState.asStateFlow()

  internal var page = 1

  internal var hasMore = false

  /**
   * This is set by loadPage and cleared at the end of loadPageRequest. While it is true, further
   * loadPage calls return at once.
   */
  internal var isLoading = false

  fun reset(showFirstScreenFeedback: Boolean, fromPull: Boolean) {
    page = 1
    hasMore = false
    if (showFirstScreenFeedback) {
      uiState.update {
        SystemNotifyListUiState(emptyList<SystemNotifyItem>(), false, false, false, false, null)
      }
    } else if (fromPull) {
      uiState.update { SystemNotifyListUiState(it.list, it.firstScreenSettled, it.hasMore, true, false, null) }
    }
    loadPage(reset = false)
  }

  fun loadPage(reset: Boolean) {
    if (isLoading) return
    isLoading = true
    // With reset true the stored page is requested; otherwise page 1 is requested. reset()
    // therefore passes false to reload the first page.
    val pageToUse = if (reset) page else 1
    launchSilent {
      loadPageRequest(pageToUse, reset)
    }
  }
}
