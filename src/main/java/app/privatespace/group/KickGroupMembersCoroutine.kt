/*
 * Asks the repository to remove members from a group and reports the outcome on the view model's
 * toast event flow: true on success, false on error after a message is shown.
 */
package app.privatespace.group

import com.ixrivel.core.model.Resource

suspend fun KickGroupMembersCoroutine(
    viewModel: PrivateSpaceGroupViewModel,
    groupId: Long,
    memberIds: List<Long>,
) {
    val result = viewModel.privateSpaceRepository.kickGroupMembers(groupId, memberIds)
    when {
        result is Resource.Success -> {
            viewModel.toastEvents.emit(true)
        }
        result is Resource.Error -> {
            var msg = result.msg
            var text = if (msg != null) msg.trim() else ""
            // A null or whitespace-only error message falls back to a string resource.
            if (text.length == 0) {
                text = viewModel.appContext.getString(2131952835)
            }
            viewModel.showToast(text)
            viewModel.toastEvents.emit(false)
            return
        }
        result == Resource.Loading -> {
        }
    }
}
