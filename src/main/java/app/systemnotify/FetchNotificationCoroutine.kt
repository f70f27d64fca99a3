/*
 * Deletes one system notification through the repository, and only an error changes anything: the
 * list in the UI state is set back to prevList and a toast shows the server message, or a generic
 * error string when that message is null or blank.
 */
package app.systemnotify

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import kotlinx.coroutines.flow.update

internal suspend fun SystemNotifyViewModel.fetchNotification(
  deleteItemId: Long,
  prevList: List<SystemNotifyItem>,
) {
  when (val result = repository.deleteSystemNotify(deleteItemId)) {
    is Resource.Success -> {
    }
    is Resource.Error -> {
      uiState.update { SystemNotifyListUiState.copy(it, prevList, false, false, false, null, 0x3a) }
      val msg = result.msg?.takeIf { it.isNotBlank() }
      if (msg != null) {
        showToast(msg)
      } else {
        showToast(R.string.common_operation_error)
      }
    }
    Resource.Loading -> {
    }
  }
}
