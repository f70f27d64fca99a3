/*
 * Decides whether a user may re-enter a group conversation from history. Local conversation flags
 * are checked first, and the group repository is asked only when they are inconclusive. On a
 * positive remote answer the local conversation is marked as rejoined.
 */
package app.im.state

import app.im.group2.GroupRepository
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * 群历史重入检测。
 *
 * 当用户试图重新进入一个群会话时：
 *  - 非群会话 → 允许
 *  - 群未解散且本地显示用户仍在群中 → 允许
 *  - 群已解散 → 拒绝
 *  - 远端显示用户仍为活跃成员 → 标记本地会话为已重新入群后允许
 *  - 其他情况 → 拒绝
 *
 * 所有依赖通过参数注入。
 */
object GroupRejoinUseCase {

    /**
     * 检测用户是否可以重新进入群聊。
     *
     * @return `true` 允许进入，`false` 拒绝。
     */
    suspend fun rejoinGroupIfNeeded(
        vo: ConversationVO,
        groupId: Long,
        conversationType: Int,
        groupRepository: GroupRepository,
        realtimeService: IImRealtimeService
    ): Boolean {
        if (vo.conversationType != 1 && !ImConversationIds.isGroup(vo.conversationId)) return true
        // A null groupStatus counts as not dissolved, so such a record with userGroupStatus 0 is
        // allowed without a remote call. A null userGroupStatus falls through to the checks below.
        if ((vo.groupStatus == null || vo.groupStatus != 0) && vo.userGroupStatus == 0) return true
        if (vo.groupStatus != null && vo.groupStatus == 0) return false
        // Without a positive groupId the user is refused. Nothing local is changed on any refusal.
        val isActiveMember = if (groupId > 0L) groupRepository.isActiveGroupMember(groupId) else false
        if (isActiveMember) {
            realtimeService.markConversationUserRejoinedGroup(
                conversationId = vo.conversationId,
                groupDisplayName = vo.nickName,
                msgScope = conversationType,
                groupId = groupId,
                groupRemark = vo.remark,
                groupAvatar = vo.avatar
            )
            return true
        }
        return false
    }
}
