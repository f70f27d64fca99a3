/*
 * Sends a quote payload through a caller-supplied block, but only after buildRevokeQuote allows it
 * and any pendingJob finishes; sendMutex serialises the sends. A thrown failure counts as false.
 * Success updates the send state and, for a non-friend private chat, uses up one non-friend quota.
 * Failure shows the connection status unless a precheck deny message was pending.
 */
package app.chat2

import app.location2.Logger2
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal suspend fun ChatDetailViewModel.sendResult(
    conversationId: String,
    sendBlock: suspend (String, JsonObject) -> Boolean,
) {
    val (allowed, content) = buildRevokeQuote()
    if (!allowed) return
    // Wait for the pending job before sending
    pendingJob?.join()
    val ok = sendMutex.withLock {
        try {
            sendBlock(conversationId, content)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Throwable) {
            false
        }
    }
    Logger2.logQuietly(
        "ChatDetailViewModel",
        "sendResult >>> conversationId=${conversationId} ok=${ok}",
    )
    if (ok) {
        updateSendState()
        if (isPrivateChat() && relationType == 0 && peerUserId > 0L) {
            // Example: remaining 3 and sentCount 0 become 2 and 1; at remaining 0, or for a
            // friend, the value stays as it is.
            nonFriendLimit.update { current ->
                if (current != null && !current.isFriend && current.remaining > 0) {
                    current.copy(remaining = current.remaining - 1, sentCount = current.sentCount + 1)
                } else {
                    current
                }
            }
            scheduleAutoRefresh()
        }
    } else {
        val denyMsg = imService.consumeLastPrecheckDenyMessage()
        if (denyMsg == null) {
            showToast(connectionStatusText())
        }
    }
}
