/*
 * Creates a group from the selected member ids and reports the outcome through the view model. On
 * success it writes a local group conversation, refreshes the group list and emits a
 * CreateGroupChatResult. On failure it shows a toast.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds

suspend fun createGroupTask(owner: GroupMemberSelectViewModel, memberIds: List<Long>) {
    val r = owner.friendRepository.createGroup(memberIds)
    when (r) {
        is Resource.Success -> {
            val body = r.data
            val gid = body?.resolvedGroupId() ?: 0L
            // A null body or a non-positive id counts as failure. For example, a resolved id of 0
            // shows the failure toast and skips the conversation write.
            if (gid <= 0L || body == null) {
                owner.showToast(owner.appContext.getString(R.string.im_create_group_failed))
                return
            }
            // A missing or blank server name falls back to the default group title string.
            val name = body.groupName.orEmpty()
                .ifBlank { owner.appContext.getString(R.string.im_create_group_title) }
            val avatar = body.groupAvatar
            // A failed local write is only logged, so creation still completes.
            owner.imService.upsertGroupConversation(
                groupId = gid,
                groupName = name,
                groupAvatar = avatar,
            ).onFailure { t ->
                app.util3.ImLogUtils.e("建群后写入本地会话失败 groupId=$gid: ${t.message ?: ""}")
            }
            // A failed group list refresh does not stop the navigation below
            runCatching { owner.friendRepository.fetchGroupList() }
            // The emitted result carries the id, the name and a conversation id built from the
            // group id.
            owner.toastChannel.emit(
                CreateGroupChatResult(
                    gid,
                    name,
                    ImConversationIds.buildGroup(gid),
                )
            )
        }

        is Resource.Error -> {
            // The message is trimmed, so a whitespace-only message shows the fallback text.
            val m = r.msg?.trim().orEmpty()
            owner.showToast(m.ifEmpty { owner.appContext.getString(R.string.im_create_group_failed) })
        }

        Resource.Loading -> Unit
    }
}
