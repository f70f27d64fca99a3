/*
 * Collects the view state only while the activity is at least STARTED, and restarts collecting
 * each time it returns to that state.
 */
package app.systemnotify

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity

internal suspend fun SystemNotifyListActivity.collectStateWhenStarted(): Unit = repeatOnLifecycle(
    state = Lifecycle.State.STARTED,
) {
  collectViewState()
}
