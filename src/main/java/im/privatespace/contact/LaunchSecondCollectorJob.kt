/*
 * Collects the view model's hintFlow inside a block handed to r with Lifecycle.State.STARTED. Only
 * Hint and HasAddFriend produce UI: an error toast or the rejection dialog. SendSuccess and
 * NoContactPermission are ignored on this flow, while launchFirstCollector handles them on
 * eventFlow.
 */
package im.privatespace.contact

import F2.r
import androidx.lifecycle.Lifecycle
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity
import com.ixrivel.feature_im.R

internal suspend fun PrivateSpaceAddFriendActivity.launchSecondCollector() {
        r(Lifecycle.State.STARTED) {
            viewModel.hintFlow.collect { event ->
                when (event) {
                    is PrivateSpaceAddFriendEvent.Hint -> {
                        toastError(event.msg)
                    }
                    is PrivateSpaceAddFriendEvent.SendSuccess -> {}
                    is PrivateSpaceAddFriendEvent.NoContactPermission -> {}
                    is PrivateSpaceAddFriendEvent.HasAddFriend -> {
                        showMessageDialog(content = getString(R.string.hidden_add_friend_rejected_msg))
                    }
                }
            }
        }
    }
