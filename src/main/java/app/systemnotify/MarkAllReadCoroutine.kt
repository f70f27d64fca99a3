/*
 * Marks every system notification read on the server. On success, it sets isRead to true on each
 * unread item in the current list and keeps the other state fields. On error, it only shows a
 * toast, and only if the message is not blank.
 */
package app.systemnotify

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun SystemNotifyViewModel.markAllRead() {
  when (val result = repository.markAllSystemNotifyRead(null)) {
    is Resource.Success -> {
      uiState.update { s ->
        SystemNotifyListUiState(
          s.list.map { item ->
            item as SystemNotifyItem
            if (item.isRead) {
              item
            } else {
              // The item is rebuilt with isRead true, and every other field is copied unchanged.
              SystemNotifyItem(item.id, item.title, item.content, item.displayTime, item.eventTimeMillis, true, item.templateCode, item.actionType, item.actionUrl, item.linkParams)
            }
          },
          s.firstScreenSettled, s.hasMore, s.isPullRefreshing, s.loadMoreFailed, s.errorToast,
        )
      }
    }
    is Resource.Error -> {
      val msg = result.msg?.takeIf { it.isNotBlank() }
      if (msg != null) {
      showToast(msg)
    }}
    Resource.Loading -> {
    }
  }
}
