/*
 * Waits 48 milliseconds, then preloads signed URLs for the messages' media; cancelling during the
 * wait skips the load.
 */
package app.chat2

import com.ixrivel.feature.im.shared.model.ChatMessage
import kotlinx.coroutines.delay

internal suspend fun ChatDetailViewModel.delayedRefresh(
    list: List<ChatMessage>
) {
    delay(48L)

    conversationListLoader(list)
}
