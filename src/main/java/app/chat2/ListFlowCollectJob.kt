/*
 * Collects the view model's input state and merges it with the local draft when the draft must be
 * kept. It also scrolls to the latest message when a new message starts sending.
 */
package app.chat2

import kotlinx.coroutines.flow.collect

class ListFlowCollectJob(private val owner: ChatFragment) {
    suspend fun run() {
        var lastLatestMessageId: String? = null
        var initialized = false
        owner.viewModel.inputStateFlow.collect { incoming ->
            val effectiveIncoming = if (owner.shouldPreserveDraft) {
                val current = owner.lastInputState
                if (incoming.hasChanges(current)) {
                    incoming.copy(intents = current.intents, media = current.media, selection = current.selection, references = current.references)
                } else {
                    current
                }
            } else {
                incoming
            }
            // The second argument is true only for the first emission of this run.
            owner.updateInputState(effectiveIncoming, !initialized)
            val currentItems = (owner.viewModel.list.value?.filterIsInstance<ChatListItem.Message>()?.map { it.content } ?: emptyList())
                .filter { it.status == ChatMessageStatus.SENDING }
            val latestMessageId = currentItems.lastOrNull()?.id
            // If the sending messages are m1 and m2, latestMessageId is m2, and the list scrolls
            // once when it differs from the tracked id. The tracked id starts at null on each new
            // run.
            if (latestMessageId != null && latestMessageId != lastLatestMessageId) {
                owner.scrollToLatestIfNeeded(true)
                lastLatestMessageId = latestMessageId
            }
            initialized = true
        }
    }
}
