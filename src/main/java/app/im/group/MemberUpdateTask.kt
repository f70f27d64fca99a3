/*
 * Invites members to an existing group, refreshes the group list, then toasts and emits a success
 * flag on navChannel.
 */
package app.im.group

import com.ixrivel.core.model.Resource

suspend fun memberUpdateTask(
    owner: GroupMemberSelectViewModel,
    groupId: Long,
    memberIds: List<Long>,
) {
    // Member ids are sent as their decimal strings in a new ArrayList.
    val r = owner.friendRepository.inviteMembers(groupId, ArrayList(memberIds.map(Long::toString)))
    when (r) {
        is Resource.Success -> {
            owner.friendRepository.fetchGroupList()
            // A successful response with a zero affected count counts as failure: it shows the
            // server message or the fallback and emits false.
            if (affectedCount(r.data) > 0) {
                owner.showToast(owner.appContext.getString(R.string.im_save_success))
                owner.navChannel.emit(true)
            } else {
                owner.showToast(r.msg?.trim().orEmpty().ifEmpty { owner.appContext.getString(R.string.im_invite_member_failed) })
                owner.navChannel.emit(false)
            }
        }

        is Resource.Error -> {
            owner.showToast(r.msg?.trim().orEmpty().ifEmpty { owner.appContext.getString(R.string.im_invite_member_failed) })
            owner.navChannel.emit(false)
        }

        Resource.Loading -> Unit
    }
}
