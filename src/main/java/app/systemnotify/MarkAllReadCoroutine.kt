package app.systemnotify

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun SystemNotifyViewModel.markAllRead() {
  when (val result = repository.markAllSystemNotifyRead(null)) {
    is Resource.Success -> {
      // Only unread items are copied. Read ones keep their instance.
      uiState.update { s ->
        s.copy(
          list = s.list.map { item ->
            if (item.isRead) {
              item
            } else {
              item.copy(isRead = true)
            }
          },
        )
      }
    }
    is Resource.Error -> {
      // A failure with a blank message shows nothing.
      val msg = result.msg?.takeIf { it.isNotBlank() }
      if (msg != null) {
      showToast(msg)
    }}
    Resource.Loading -> {
    }
  }
}
