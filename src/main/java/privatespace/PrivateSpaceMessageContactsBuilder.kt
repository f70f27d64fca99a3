package privatespace

import app.util3.CurrentUserHolder
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSessionFilter
import com.ixrivel.service.im.api.ConversationVO

/** Builds the private-space message rows: the conversations whose target is a member, with the member's remark. */
object PrivateSpaceMessageContactsBuilder {
    fun buildItems(conversations: List<ConversationVO>, members: List<PrivateSpaceMemberDto>): List<ImMessage> {
        val index = PrivateSpaceSessionFilter.MemberIndex.from(members)
        val selfUserId = CurrentUserHolder.getUserIdString()
        return conversations
            .filter { PrivateSpaceSessionFilter.matchesConversation(it, index, selfUserId) }
            .map { vo ->
                val member = members.firstOrNull { it.targetId.toString() == vo.targetId }
                ImMessage(
                    conversationId = vo.conversationId,
                    conversationType = vo.conversationType,
                    targetId = vo.targetId,
                    nickName = vo.nickName,
                    remark = member?.remark?.takeIf { it.isNotBlank() } ?: vo.remark,
                    avatar = vo.avatar,
                    lastMessageContent = vo.lastMessageContent,
                    lastMessageSenderName = vo.lastMessageSenderName,
                    lastMessageTime = vo.lastMessageTime,
                    lastMessageType = vo.lastMessageType,
                    unreadCount = vo.unreadCount,
                    lastSeq = vo.lastSeq,
                    lastReadSeq = vo.lastReadSeq,
                    isMuted = vo.isMuted,
                    isPinned = vo.isPinned,
                    labelId = vo.labelId,
                    msgScope = vo.msgScope,
                    draft = vo.draft,
                    hasAtMe = vo.hasAtMe,
                )
            }
    }
}
