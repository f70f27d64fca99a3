/*
 * Turns raw IM messages into the messages UI state. It keeps only messages that
 * PrivateSpaceSessionFilter matches against the member index and the current user, then fills in
 * each kept message's remark, nickname and avatar from the member list. A nonblank query then
 * narrows the list by display name or last message text. Group and one-to-one messages take
 * different lookup paths, and a one-to-one peer id comes from targetId or, failing that, from the
 * conversation id.
 */
package privatespace

import app.util3.CurrentUserHolder
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSessionFilter
import com.ixrivel.service.im.protocol.ImConversationIds

class FilterMembersCoroutine(
    private val repository: PrivateSpaceViewModel2,
) {
    fun filter(
        messages: List<ImMessage>,
        members: List<PrivateSpaceMemberDto>,
        query: String,
        showGroupRowFilter: Boolean,
    ): MessagesUiState {
        val memberIndex = PrivateSpaceSessionFilter.MemberIndex.from(members)
        val myId = CurrentUserHolder.getUserIdString()
        // associateBy keeps the last member for a repeated targetId, so duplicates silently
        // replace earlier entries.
        val byUserId = members.filter { !it.isGroup }.associateBy { it.targetId }
        val byGroupId = members.filter { it.isGroup }.associateBy { it.targetId }

        val messagesFiltered = messages
            .filter { PrivateSpaceSessionFilter.matchesImMessage(it, memberIndex, myId) }
            .map { msg ->
                val r = resolveRemark(msg, byUserId, byGroupId)
                val nick = resolveNickname(msg, byUserId)
                val av = resolveAvatar(msg, byUserId, byGroupId)
                msg.copy(nickName = nick, remark = r, avatar = av)
            }
            .toList()

        // A blank query such as three spaces keeps every filtered message.
        val filteredByQuery = if (query.isBlank()) {
            messagesFiltered
        } else {
            // Matching is case-insensitive, so the query "ann" finds a display name "Anna".
            messagesFiltered.filter { m ->
                m.displayName().contains(query, true) ||
                    m.lastMessageContent.contains(query, true)
            }
        }

        return MessagesUiState(
            messages = filteredByQuery,
            showGroupRowFilter = showGroupRowFilter,
            query = query,
        )
    }

    /**
     * Trims the string and maps null, empty or whitespace-only input to null, so "  " becomes null
     * and " Bo " becomes "Bo".
     */
    private fun String?.trimmedOrNull(): String? {
        val t = (this ?: return null).trim()
        return t.ifEmpty { null }
    }

    private fun resolveRemark(
        msg: ImMessage,
        byUserId: Map<Long, PrivateSpaceMemberDto>,
        byGroupId: Map<Long, PrivateSpaceMemberDto>,
    ): String? {
        val isGroupMsg = msg.isGroupChat || ImConversationIds.isGroup(msg.conversationId)
        if (isGroupMsg) {
            // For group messages the message's own remark wins, and the group member's remark is
            // used only if the message's remark is blank.
            val gid = repository.resolveMessageGroupId(msg) ?: return msg.remark.trimmedOrNull()
            return msg.remark.trimmedOrNull() ?: byGroupId[gid]?.remark.trimmedOrNull()
        } else {
            // For example, a targetId of " 42 " parses to 42, while a non-numeric targetId falls
            // back to the peer derived from the conversation id.
            val peerId = msg.targetId.trim().toLongOrNull()
                ?: ImConversationIds.resolvePeerUserId(msg.conversationId, CurrentUserHolder.getUserIdString())
                ?: return null
            // One-to-one remarks come only from the member list, so the message's own remark is
            // ignored here.
            return byUserId[peerId]?.remark.trimmedOrNull()
        }
    }

    private fun resolveNickname(
        msg: ImMessage,
        byUserId: Map<Long, PrivateSpaceMemberDto>,
    ): String? {
        val isGroupMsg = msg.isGroupChat || ImConversationIds.isGroup(msg.conversationId)
        if (isGroupMsg) {
            // Group messages keep their own trimmed nickname, and member nicknames are never
            // consulted for them.
            return msg.nickName.trimmedOrNull()
        } else {
            val peerId = msg.targetId.trim().toLongOrNull()
                ?: ImConversationIds.resolvePeerUserId(msg.conversationId, CurrentUserHolder.getUserIdString())
            if (peerId != null) {
                // A member nickname overrides the message's nickname, and the message's nickname
                // is used only when the peer is unknown or the member nickname is blank.
                val n = byUserId[peerId]?.nickname.trimmedOrNull()
                if (n != null) return n
            }
            return msg.nickName.trimmedOrNull()
        }
    }

    private fun resolveAvatar(
        msg: ImMessage,
        byUserId: Map<Long, PrivateSpaceMemberDto>,
        byGroupId: Map<Long, PrivateSpaceMemberDto>,
    ): String? {
        // A nonblank message avatar is returned trimmed and skips every member lookup.
        val msgAvatar = msg.avatar?.trimmedOrNull().orEmpty()
        if (msgAvatar.length > 0) return msgAvatar
        val isGroupMsg = msg.isGroupChat || ImConversationIds.isGroup(msg.conversationId)
        if (isGroupMsg) {
            // From here on msg.avatar is null or blank, and it is returned as is when no group or
            // group member is found.
            val gid = repository.resolveMessageGroupId(msg) ?: return msg.avatar
            val dto = byGroupId[gid] ?: return msg.avatar
            return dto.avatarUrl.trimmedOrNull() ?: msg.avatar
        } else {
            val peerId = msg.targetId.trim().toLongOrNull()
                ?: ImConversationIds.resolvePeerUserId(msg.conversationId, CurrentUserHolder.getUserIdString())
                ?: return msg.avatar
            // A peer that is not in the member list gets a null avatar.
            val dto = byUserId[peerId] ?: return null
            return dto.avatarUrl.trimmedOrNull()
        }
    }
}
