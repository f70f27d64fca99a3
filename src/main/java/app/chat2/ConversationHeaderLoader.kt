/*
 * Builds the chat header from one snapshot of the conversation list, then pushes the resolved name
 * and avatar into titleInfoState.
 */
package app.chat2

import app.util3.ConversationNameResolver
import kotlinx.coroutines.flow.first

internal suspend fun ChatDetailViewModel.loadConversationHeader(currentUserId: String) {
    // A null or blank id returns before any service call.
    val conversationId = conversationIdFlow.value?.trim().orEmpty()
    if (conversationId.isEmpty()) {
        return
    }
    // first() takes only the current emission; if the conversation is absent, the header stays
    // unchanged.
    val conversationItem = imService.observeConversations(conversationType).first()
        .firstOrNull { it.conversationId == conversationId } ?: return

    val displayName = ConversationNameResolver.resolveDisplayName(
        item = conversationItem,
        friendNameMap = null,
        pinnedGroupNameMap = null,
        currentUserId = currentUserId
    )
    // A null or blank avatar, such as "  ", falls back to the trimmed fallbackAvatar value.
    val avatar = conversationItem.avatar?.trim().orEmpty().ifBlank {
            fallbackAvatar.value.trim()
        }
    updateTitleInfo(
        titleInfoState,
        displayName = displayName,
        avatarUrl = avatar
    )
}
