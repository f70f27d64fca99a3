/*
 * Creates a group with the given name through the sheet's repository and then refreshes the sheet
 * around the result. On success, the returned id is stored on the sheet so that the next list load
 * marks it as selected. If an avatar was picked, it is uploaded and joined, a list reload is
 * started, the join button is updated and a success toast is shown. On error, the result is turned
 * into a message and shown as a toast.
 */
package app.im.conversationgroup

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import feature.common.ResourceErrorMessages.toMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location2.ToastHelper

class CreateGroupCoroutine(
    private val fragment: JoinConversationGroupBottomSheet,
    private val groupName: String,
    private val avatarUri: Uri?,
    private val host: FragmentActivity,
) {
    suspend operator fun invoke(self: CoroutineScope) {
        when (val result = fragment.groupRepository.createGroup(groupName)) {
            is Resource.Success -> {
                val createdUserId = result.data
                // This must be set before the reload below, because LoadGroupListCoroutine
                // compares each group id against it to decide selection.
                fragment.pendingUserId = createdUserId
                // Without an avatar no upload is made, but the group still exists on the server.
                if (avatarUri != null) {
                    fragment.uploadProfileAndJoin(
                        activity = host,
                        userId = createdUserId,
                        groupName = groupName,
                        avatarUri = avatarUri,
                    )
                }
                // The reload is launched rather than awaited, so the list can update after the
                // toast appears. It runs in the fragment's lifecycle scope and is cancelled with
                // that lifecycle.
                fragment.lifecycleScope.launch { LoadGroupListCoroutine(fragment)(this) }
                fragment.updateJoinButton()
                ToastHelper.showMessage(host, fragment.getString(R.string.im_extra_tab_created_success))
            }
            is Resource.Error -> ToastHelper.showMessage(
                host,
                toMessage(
                    host,
                    result
                )
            )

            is Resource.Loading -> Unit
        }
    }
}
