/*
 * For each emitted conversation list, finds the entry whose conversationId matches and passes one
 * value from it to the next collector. The variant decides whether that value is a remark/nickname
 * pair, the avatar, the nickname or the whole entry.
 */
package app.privatespace.chat

import com.ixrivel.service.im.api.ConversationVO
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationLookup(
    private val next: FlowCollector<Any?>,
    private val conversationId: String,
    private val variant: Int,
) : FlowCollector<List<ConversationVO>> {
    override suspend fun emit(value: List<ConversationVO>) {
        when (variant) {
            0 -> {
                val vo = value.find { it.conversationId == conversationId }
                // This is null when nothing matches. A null remark or nickname becomes an empty
                // string, so remark " Bo " with no nickname gives Pair("Bo", "").
                val result = vo?.let { v ->
                    val remark = v.remark?.trim() ?: ""
                    val nickName = v.nickName?.trim() ?: ""
                    Pair(remark, nickName)
                }
                next.emit(result)
            }

            3, 6, 7 -> {
                // A missing entry and a null avatar both send "", so the next collector cannot
                // tell them apart.
                next.emit(value.find { it.conversationId == conversationId }?.avatar?.trim() ?: "")
            }

            4, 10 -> {
                next.emit(value.find { it.conversationId == conversationId }?.nickName?.trim() ?: "")
            }

            else -> {
                // Other variants forward the matching entry itself, or null.
                next.emit(value.find { it.conversationId == conversationId })
            }
        }
    }
}
