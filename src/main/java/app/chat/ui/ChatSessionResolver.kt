/*
 * Enriches each conversation switch with the peer's user id, profile details and blacklist flag.
 * The full enriched state is published on the refresh channel first. Afterwards, the id-resolved
 * state without peer details goes through the view model's debounce.
 */
package app.chat.ui

import app.util3.CurrentUserHolder
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.FlowCollector

/**
 * Resolves the peer user of a switched conversation, adds peer details and the blacklist flag,
 * publishes the enriched state and hands the resolved state on to the view model.
 */
internal class ChatSessionResolver(
    private val repository: FriendChatViewModel,
    val contactId: String,
    val contactUserId: Long,
    val msgScope: Int
) : FlowCollector<ConversationSwitchState> {
    override suspend fun emit(switchState: ConversationSwitchState) {
        // Takes the first positive id from the trimmed target id, then contactUserId, then the id
        // derived from contactId and the current user. For example, a target of " 42 " gives 42. A
        // blank target with contactUserId 0 falls through to the derived id, and if nothing is
        // positive the result is null.
        val opponentUserId = switchState.targetId.trim().toLongOrNull()?.takeIf { it > 0L }
            ?: contactUserId.takeIf { it > 0L }
            ?: ImConversationIds.resolvePeerUserId(contactId, CurrentUserHolder.getUserIdString())?.takeIf { it > 0L }
        val signature = opponentUserId?.let { FriendChatViewModel.resolveConversationInfo(msgScope, it, repository, contactId) } ?: PeerSummary("", "", "")
        val resolved = if (switchState.targetId.isBlank() && opponentUserId != null) ConversationSwitchState.`copy$default`(switchState, opponentUserId.toString(), false, null, null, null, 240) else switchState
        // The blacklist is checked only for conversation type 0 with a known peer; otherwise the
        // flag is false.
        val blacklisted = if (resolved.conversationType == 0 && opponentUserId != null) repository.friendRepository.isBlacklisted(opponentUserId) else false
        repository.refreshChannel.emit(ConversationSwitchState.`copy$default`(resolved, null, blacklisted, signature.peerDisplayName, signature.avatarUrl, signature.friendRemark, 1))
        with(FriendChatViewModel) { repository.debounceAndEmit(resolved) }
    }
}
