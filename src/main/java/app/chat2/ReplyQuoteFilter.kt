/*
 * Transforms each incoming value and emits the result to the upstream collector, in a mode fixed
 * by stage. Stage 0 narrows a friend list to one row. Other stages take a pair of the quoted
 * target and the loaded messages and emit the target with a ValidationResult.
 */
package app.chat2

import app.util3.ReplyQuoteHelper
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import kotlinx.coroutines.flow.FlowCollector

// Stage 0 picks the friend row of this conversation; any other stage resolves the reply quote against the loaded messages.
internal class ReplyQuoteFilter(
    private val upstream: FlowCollector<Any?>,
    private val owner: ChatDetailViewModel,
    private val stage: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                val list = value as List<SocialFriendData>
                // An empty list, or a list with no row whose friendUserId equals groupId, emits
                // null.
                val row = list.firstOrNull { it.friendUserId == owner.groupId }
                upstream.emit(row)
            }
            else -> {
                val pair = value as Pair<ChatQuoteTarget?, List<ChatMessage>>
                val target = pair.first
                val loaded = pair.second
                val status: ValidationResult =
                    if (target == null) Valid.INSTANCE
                    else {
                        // The trimmed id is used only for the checks, and the quote is built from
                        // the untrimmed serverMsgId, so " 77 " is matched against loaded ids as
                        // "77".
                        val replyServerId = target.serverMsgId.trim()
                        // A blank or whitespace-only id gives MISSING without building a quote.
                        if (replyServerId.isEmpty()) InvalidResult(ValidationError.MISSING)
                        else {
                            val quote = ChatReplyQuote(
                                target.serverMsgId,
                                target.senderName,
                                target.preview,
                                false,
                                target.msgType.name,
                                target.thumbUrl,
                                target.mediaUrl
                            )
                            // A revoked quote is REVOKED even if its message is loaded. Otherwise
                            // a match on id, clientMsgId or serverMsgId gives Valid, and anything
                            // else gives NeedsDbCheck.
                            when {
                                ReplyQuoteHelper.resolveQuote(quote, loaded).revoked ->
                                    InvalidResult(ValidationError.REVOKED)
                                replyServerId.trim().isNotEmpty() &&
                                    loaded.any { loadedMessage ->
                                        loadedMessage.id == replyServerId ||
                                            loadedMessage.clientMsgId == replyServerId ||
                                            loadedMessage.serverMsgId == replyServerId
                                    } -> Valid.INSTANCE
                                else -> NeedsDbCheck.INSTANCE
                            }
                        }
                    }
                // The target is emitted with its status; a null target always pairs with
                // Valid.INSTANCE.
                upstream.emit(Pair(target, status))
            }
        }
    }
}
