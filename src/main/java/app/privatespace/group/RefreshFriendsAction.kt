/*
 * Syncs friends with false and, on error, shows the trimmed message or a fallback string; other
 * results do nothing.
 */
package app.privatespace.group

import com.ixrivel.core.model.Resource

internal suspend fun PrivateSpaceGroupViewModel.refreshFriendsAction() {
    when (val r = friendRepository.syncFriends(false)) {
        is Resource.Error -> {
            val msg = r.msg?.trim().orEmpty().ifEmpty { appContext.getString(R.string.changjian_string_4a4d0) }
            showToast(msg)
        }
        else -> Unit
    }
}
