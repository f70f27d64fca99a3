/*
 * Moves a FAILED or SENDING message back to SENDING, cancels its pending send and refreshes its
 * conversation cache. It returns quietly when the message is missing, has another status or
 * shouldSkip rejects it.
 */
package app.im.service

import com.ixrivel.service.im.protocol.ImMsgStatus

internal class FailedMessageResender(

    private val repository: ImRealtimeServiceImpl,

    private val clientMsgIdArg: String,

) {
    suspend operator fun invoke() {

        val clientMsgId = clientMsgIdArg
        val message = repository.chatMessageDao.getByClientMsgId(clientMsgId) ?: return
        // Only FAILED and SENDING rows pass; rows in any other status are left unchanged.
        if (message.status != ImMsgStatus.FAILED && message.status != ImMsgStatus.SENDING) return
        if (repository.shouldSkip(message)) return
        repository.cancelPendingSend(clientMsgId)
        repository.chatMessageDao.updateStatusByClientMsgId(clientMsgId, ImMsgStatus.SENDING)
        repository.refreshConversationCache(message.conversationId, clientMsgId)
    }
}
