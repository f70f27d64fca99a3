/*
 * Collects the view model's eventFlow inside a block handed to r with Lifecycle.State.STARTED.
 * Each event becomes UI: Hint shows an error toast, SendSuccess shows a success toast followed by
 * an auth message dialog, and HasAddFriend shows a rejection dialog. NoContactPermission opens a
 * permission sheet for READ_CONTACTS. Once that permission is granted, control goes back to the
 * view model through contactsPermissionGranted.
 */
package im.privatespace.contact

import F2.r
import androidx.lifecycle.Lifecycle
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity
import com.ixrivel.feature_im.R

internal suspend fun PrivateSpaceAddFriendActivity.launchFirstCollector() {
        r(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is PrivateSpaceAddFriendEvent.Hint -> {
                        toastError(event.msg)
                    }
                    is PrivateSpaceAddFriendEvent.SendSuccess -> {
                        toast(R.string.action_success)
                        // For one SendSuccess event the toast is shown first and the dialog opens
                        // right after it.
                        showMessageDialog(
                            content = getString(R.string.hidden_add_friend_auth_msg),
                            enableDefaultPos2Listener = true
                        )
                    }
                    is PrivateSpaceAddFriendEvent.HasAddFriend -> {
                        showMessageDialog(content = getString(R.string.hidden_add_friend_rejected_msg))
                    }
                    is PrivateSpaceAddFriendEvent.NoContactPermission -> {
                        // Only the allGranted callback is supplied, so a denial leads to no view
                        // model call from this code.
                        showPermissionSheet(
                            sub = getString(R.string.permission_contacts_usage),
                            iconRes = R.drawable.ic_no_contacts,
                            permissions = listOf(Permission.READ_CONTACTS),
                            allGranted = {
                                viewModel.contactsPermissionGranted()
                            },
                        )
                    }
                }
            }
        }
    }
