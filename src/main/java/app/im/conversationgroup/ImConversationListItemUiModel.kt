package app.im.conversationgroup

import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.service.im.api.ConversationVO

/** The group's conversation, looked up by the id of the loaded group when there is one. */
internal fun resolveMainListConversation(
  conversations: List<ConversationVO>,
  conversationMap: Map<Long, SocialGroupData>,
  group: SocialGroupData,
): ConversationVO? {
  val conversationId = (conversationMap[group.resolvedGroupId()] ?: group).conversationId()
  return conversations.firstOrNull { it.conversationId == conversationId }
}

/** Negative counts show as 0, as in the folder sums. */
internal fun effectiveConversationUnreadCount(conversation: ConversationVO?): Int =
  conversation?.unreadCount?.coerceAtLeast(0) ?: 0

internal fun ConversationVO.listPreviewText(): String = lastMessageContent

/** Pinned rows first, then the latest first. */
internal fun List<ImMessage>.sortedForPublicMainList(): List<ImMessage> =
  sortedWith(compareByDescending<ImMessage> { it.isPinned }.thenByDescending { it.lastMessageTime.toLongOrNull() ?: 0L })
