package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupRemarkActivity
import com.ixrivel.feature.im.publicspace.group.GroupRemarkViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of the [GroupRemarkActivity] view model and reacts to them in the activity.
 */
internal class GroupRemarkStateCollector(
  private val activity: GroupRemarkActivity,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val remarkActivity = activity
    // collect suspends until the surrounding scope is cancelled, so this call never returns on its
    // own.
    remarkActivity.viewModel.events.collect { onCountChanged(it) }
  }

  private fun onCountChanged(kind: Int) {
    when (kind) {
      // A failed group load reports the failure, then closes the screen. Event kinds other than
      // the two handled here are ignored.
      GroupRemarkViewModel.LOAD_GROUP_FAIL -> {
        activity.failLoadGroup()
        activity.finish()
      }

      GroupRemarkViewModel.SAVE_SUCCESS -> activity.finish()
    }
  }
}
