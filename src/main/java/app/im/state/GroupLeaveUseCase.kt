/*
 * Decides whether the current user may enter a group conversation and keeps the local conversation
 * record in step with that decision. leaveGroup checks the dissolved flag, then asks either the
 * private-space repository or the group repository about membership. A member gets the
 * conversation marked as rejoined when needed. A non-member gets it marked as left or kicked, and
 * the result carries the matching BlockReason. describeResult turns that result into a prompt
 * string for the UI.
 */
package app.im.state

import android.content.Context
import app.im.group2.GroupRepository
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceRepository
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds

/**
 * 群成员状态检查。
 *
 * ## 流程 ([leaveGroup])
 * 1. 检查 [ConversationVO.groupStatus] → 已解散则直接返回 [BlockReason.DISSOLVED]
 * 2. 检查当前是否仍为群成员
 *    - 仍为成员 → 如本地显示已不在群中则标记为已重新入群，返回 [Allowed]
 *    - 已不在群中 → 标记本地为退群会话：
 *      - [ConversationVO.userGroupStatus] 为 1 → [BlockReason.LEFT]
 *      - 其他情况 → [BlockReason.KICKED]
 *
 * [describeResult] 给出对应的提示文案。
 */
object GroupLeaveUseCase {

    /**
     * 检查用户在群中的状态并同步本地会话。
     *
     * 1. 先检查群是否已解散 → [BlockReason.DISSOLVED]
     * 2. 再检查当前用户是否仍为群成员（私密空间群走 [PrivateSpaceRepository]）
     *    - **仍为成员** → 按需标记本地会话为已重新入群，返回 [Allowed]
     * 3. 已不在群中 → 标记本地为退群会话
     *    - [ConversationVO.userGroupStatus]=1 → [BlockReason.LEFT]
     *    - 其他情况 → [BlockReason.KICKED]
     */
    suspend fun leaveGroup(
        vo: ConversationVO?,
        groupId: Long,
        conversationType: Int,
        groupRepository: GroupRepository,
        realtimeService: IImRealtimeService,
        privateSpaceRepository: PrivateSpaceRepository? = null,
        privateSpaceId: Long = 0L
    ): BlockState {
        // A null vo skips this check and goes straight to the membership lookup.
        if (vo?.groupStatus == 0) {
            return Blocked(BlockReason.DISSOLVED)
        }
        val isActiveMember = when {
            // The private-space lookup needs all three of conversationType 1, a positive
            // privateSpaceId and a repository. Otherwise a positive groupId uses the group
            // repository, and anything else counts as not a member.
            conversationType == 1 && privateSpaceId > 0L && privateSpaceRepository != null ->
                privateSpaceRepository.isCurrentUserActiveInGroup(privateSpaceId)
            groupId > 0L -> groupRepository.isActiveGroupMember(groupId)
            else -> false
        }
        if (isActiveMember) {
            if (vo != null &&
                (vo.conversationType == 1 || ImConversationIds.isGroup(vo.conversationId))
            ) {
                // The conversation is marked as rejoined only when its local status does not
                // already show the user in the group.
                if (vo.groupStatus == 0 || vo.userGroupStatus != 0) {
                    realtimeService.markConversationUserRejoinedGroup(
                        conversationId = vo.conversationId,
                        groupDisplayName = vo.nickName,
                        msgScope = conversationType,
                        groupId = groupId,
                        groupRemark = vo.remark,
                        groupAvatar = vo.avatar
                    )
                }
            }
            return Allowed.INSTANCE
        }
        // With a blank conversation id and groupId 42, the id is built from 42. With neither, no
        // mark is written, but the repository entry can still be removed below.
        val conversationId = vo?.conversationId?.let { it.toString().trim() }.orEmpty()
        val resolvedConversationId =
            conversationId.ifEmpty {
                if (groupId > 0L) ImConversationIds.buildGroup(groupId) else ""
            }
        // A null vo or any userGroupStatus other than 1 becomes 2, which later maps to KICKED.
        val userStatus = if (vo?.userGroupStatus == 1) 1 else 2
        if (resolvedConversationId.isNotEmpty()) {
            realtimeService.markConversationUserLeftGroup(
                conversationId = resolvedConversationId,
                groupDisplayName = vo?.nickName,
                msgScope = conversationType,
                groupId = groupId,
                groupRemark = vo?.remark,
                groupAvatar = vo?.avatar,
                userGroupStatus = userStatus
            )
        }
        // The local group entry is removed only for conversationType 0 with a positive groupId.
        if (groupId > 0L && conversationType == 0) {
            groupRepository.removeLocalEntry(groupId)
        }
        return Blocked(if (userStatus == 1) BlockReason.LEFT else BlockReason.KICKED)
    }

    /** 获取用户可读的拒绝进入描述，允许进入时返回 null。 */
    fun describeResult(context: Context, result: BlockState): String? =
        when (result) {
            is Allowed -> null
            is Blocked ->
                when (result.reason) {
                    // BlockState is abstract rather than sealed, so the outer when needs its else
                    // branch, which returns null for any other subclass.
                    BlockReason.DISSOLVED -> context.getString(R.string.im_group_chat_dissolved_access_denied_short)
                    BlockReason.KICKED -> context.getString(R.string.im_group_chat_kicked_re_entry_prompt)
                    BlockReason.LEFT -> context.getString(R.string.im_group_chat_left_re_entry_prompt)
                }
            else -> null
        }
}

/**
 * 群会话访问检查结果: [Allowed] / [Blocked].
 */
abstract class BlockState

enum class BlockReason { DISSOLVED, KICKED, LEFT }
