package app.im.conversationgroup

import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.service.im.api.ConversationVO

/** One row of the public main list: a group with the preview and unread badge of its conversation. */
data class ImConversationListItemUiModel(
  val type: ImMessageItemType,
  val title: String?,
  val subtitle: String?,
  val conversationId: String?,
  val friendUserId: Long?,
  val avatarUrl: String?,
  val conversationGroupId: Long,
  val lastViewedTime: Long,
  val unreadCount: Int,
  val unreadBadgeCount: Int,
  val unreadBadgeText: String,
  val showUnreadBadge: Boolean,
  val isPinned: Boolean,
)

enum class ImMessageItemType { CONVERSATION_GROUP }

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
internal fun List<ImConversationListItemUiModel>.sortedForPublicMainList(): List<ImConversationListItemUiModel> =
  sortedWith(compareByDescending<ImConversationListItemUiModel> { it.isPinned }.thenByDescending { it.lastViewedTime })
