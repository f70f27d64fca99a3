/*
 * Opens a conversation in order: it marks the conversation read, resolves the header, loads recent
 * messages, and marks it read again if new messages arrived. It then syncs the latest messages and
 * starts a background refresh. Header and message loading run at the same time, and both must
 * finish before the read position is checked again.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MarkConversationReadJob(
    private val viewModel: ChatDetailViewModel,
    private val conversationId: String,
    private val chatType: Int,
    private val rawTitle: String,
    private val rawSubtitle: String
) {
    private var hasMoreOlder = false

    suspend fun run(scope: CoroutineScope): Job {
        val conversations = viewModel.imService.observeConversations(viewModel.conversationType).first()
        val currentConv = conversations.find { it.conversationId == conversationId }
        // A missing conversation or a non-positive lastSeq gives an anchor of 0.
        val readAnchorSeq = currentConv?.lastSeq?.takeIf { it > 0L } ?: 0L
        viewModel.imService.markConversationRead(conversationId, readAnchorSeq, chatType)
        val placeholderTitle = viewModel.appContext.getString(R.string.default_chat_title)
        // Group chats resolve their title remotely; otherwise the passed-in title is used
        val title = if (viewModel.isGroupChat() && viewModel.groupId > 0L) {
            viewModel.loadGroupTitle(viewModel.groupId, conversationId, rawTitle).trim()
        } else {
            rawTitle.trim()
        }.takeIf { it.isNotEmpty() && it != placeholderTitle }
        val subtitle = rawSubtitle.trim().takeIf { it.isNotEmpty() }
        // Since && binds tighter than ||, this is true for a group with a positive groupId or for
        // a direct chat with a positive peerUserId.
        val hasRemoteProfile = viewModel.isGroupChat() && viewModel.groupId > 0L ||
            viewModel.isDirectChat() && viewModel.peerUserId > 0L
        val headerJob = scope.async {
            ApplyHeaderJob(hasRemoteProfile, viewModel, conversationId, chatType, title, subtitle).run()
        }
        val unreadCount = viewModel.unreadCount.value?.count ?: 0
        awaitAll(
            headerJob,
            scope.async { LoadRecentMessagesJob(viewModel, conversationId, chatType, unreadCount).run() }
        )
        hasMoreOlder = viewModel.imService.hasMoreOlderConversationHistory(conversationId, chatType)
        val latestConversations = viewModel.imService.observeConversations(viewModel.conversationType).first()
        val latestSeq = latestConversations.find { it.conversationId == conversationId }
            ?.lastSeq?.takeIf { it > 0L } ?: 0L
        viewModel.isLoadingFlag.value = hasMoreOlder
        // Messages that arrive during loading move lastSeq forward, for example from anchor 40 to
        // 42, so read is marked again up to 42.
        if (latestSeq != readAnchorSeq) {
            viewModel.imService.markConversationRead(conversationId, latestSeq, chatType)
        }
        viewModel.isSyncingLatest = true
        try {
            viewModel.syncLatestMessages(conversationId)
        } finally {
            viewModel.isSyncingLatest = false
        }
        // The refresh is launched in viewModelScope rather than in the given scope, so it is not
        // tied to the caller's scope.
        return viewModel.viewModelScope.launch(Dispatchers.IO) {
            ConversationRefreshJob(viewModel, conversationId).run()
        }
    }
}
