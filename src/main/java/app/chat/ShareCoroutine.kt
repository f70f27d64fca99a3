/*
 * Sends the share payload to the given conversations and reports whether sending succeeded to the
 * callback.
 */
package app.chat

import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.service.im.api.sendCoreSharePayloadToConversations

internal suspend fun ChatForwardPickViewModel.shareCoroutine(conversations: List<Any>, payload: CoreSharePayload, callback: (Boolean) -> Unit) {
            val sendOk = imService.sendCoreSharePayloadToConversations(
                context = appContext,
                conversationIds = conversations as List<String>,
                payload = payload,
            )
            // Only a successful feed share with a positive numeric feed id increments its share
            // count; other ids are skipped.
            if (sendOk && payload is CoreSharePayload.Feed) {
                payload.feedId?.toLongOrNull()?.takeIf { it > 0L }?.let { fid ->
                    feedShareCountService.incrementShareCount(fid)
                }
            }
            callback(sendOk)
        }
