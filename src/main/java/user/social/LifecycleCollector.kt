/*
 * Restarts UI state collection whenever the fragment view reaches STARTED, and cancels it when the
 * view drops below.
 */
package user.social

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun UserSocialListFragment.collectLifecycleUi() {
  viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectUiState()
  }
}
