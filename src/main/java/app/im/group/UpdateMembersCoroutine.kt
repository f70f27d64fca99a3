/*
 * Sets the selected members as group admins once the group permission check reports ownership.
 * Non-owners get a toast and false on refreshChannel without any request. A positive affected
 * count emits true; zero affected or an error shows the server message, or a fallback string, and
 * emits false.
 */
package app.im.group

import com.ixrivel.core.model.Resource

internal suspend fun updateMembersCoroutine(
    viewModel: GroupMemberSelectViewModel,
    groupId: Long,
    memberIds: List<Long>
) {
    val perm = viewModel.friendRepository.checkGroupPermissions(groupId)
    if (!perm.isOwner) {
        viewModel.showToast(viewModel.appContext.getString(2131952735))
        viewModel.refreshChannel.emit(false)
        return
    }

    val ids = ArrayList(memberIds)
    
    when (val result = viewModel.friendRepository.setGroupAdmins(groupId, ids)) {
        is Resource.Loading -> { }
        is Resource.Success -> {
            if (affectedCount(result.data) > 0) {
                viewModel.showToast(viewModel.appContext.getString(2131952713))
                viewModel.refreshChannel.emit(true)
            } else {
                // A null or whitespace-only msg becomes empty after trim, which triggers the
                // fallback string.
                val message = result.msg?.trim()?.toString().orEmpty().ifEmpty { 
                    viewModel.appContext.getString(2131952711) 
                }
                viewModel.showToast(message)
                viewModel.refreshChannel.emit(false)
            }
        }
        is Resource.Error -> {
            val message = result.msg?.trim()?.toString().orEmpty().ifEmpty {
                viewModel.appContext.getString(2131952711)
            }
            viewModel.showToast(message)
            viewModel.refreshChannel.emit(false)
        }
    }
}
