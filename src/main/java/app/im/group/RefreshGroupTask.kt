/*
 * Runs a non-forced friend sync. Only an error gives feedback: a toast with the trimmed message,
 * or the sync-failed string if the message is empty.
 */
package app.im.group

import com.ixrivel.core.model.Resource

suspend fun refreshGroupTask(owner: GroupMemberSelectViewModel) {
    when (val r = owner.friendRepository.syncFriends(force = false)) {
        is Resource.Success -> Unit

        is Resource.Error ->
            owner.showToast(
                r.msg?.trim().orEmpty()
                    .ifEmpty { owner.appContext.getString(R.string.im_friend_sync_failed) },
            )

        Resource.Loading -> Unit
    }
}
