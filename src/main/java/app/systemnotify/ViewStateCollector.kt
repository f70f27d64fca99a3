/*
 * Collects the view model's state flow into an ImUiStateHandler bound to this activity. The call
 * suspends until its coroutine is cancelled.
 */
package app.systemnotify

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity

internal suspend fun SystemNotifyListActivity.collectViewState(): Unit {
  viewModel.stateFlow.collect(ImUiStateHandler(
      state = this,
  ))
}
