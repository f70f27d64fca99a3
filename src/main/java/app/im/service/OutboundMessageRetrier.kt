/*
 * Retries an outbound message and reports the outcome. A blank or unknown id gives NOT_FOUND, and
 * a status other than FAILED or SENDING gives NOT_RETRYABLE. Otherwise the pending send is
 * cancelled. A message that needs a missing local file is marked failed and gives
 * LOCAL_FILE_MISSING. Any other message is set to SENDING, its conversation cache is refreshed and
 * SUCCESS is returned.
 */
package app.im.service

import com.ixrivel.service.im.api.OutboundRetryResult
import com.ixrivel.service.im.protocol.ImMsgStatus
import im.content.MessageContentPaths

internal class OutboundMessageRetrier(

    private val repository: ImRealtimeServiceImpl,

    private val clientMsgIdArg: String,

) {
    suspend operator fun invoke(): OutboundRetryResult {

        val clientMsgId = clientMsgIdArg
        if (clientMsgId.isBlank()) return OutboundRetryResult.NOT_FOUND
        val message = repository.chatMessageDao.getByClientMsgId(clientMsgId)
            ?: return OutboundRetryResult.NOT_FOUND
        if (message.status != ImMsgStatus.FAILED && message.status != ImMsgStatus.SENDING) {
            return OutboundRetryResult.NOT_RETRYABLE
        }
        // Cancellation runs before the file check, so the pending send is also dropped when the
        // result is LOCAL_FILE_MISSING.
        repository.cancelPendingSend(clientMsgId)
        if (ImRealtimeServiceImpl.requiresLocalFile(message.msgType, message.contentJson)) {
            if (!MessageContentPaths.isLocalFileExists(message.contentJson)) {
                repository.markOutboundFailed(clientMsgId)
                return OutboundRetryResult.LOCAL_FILE_MISSING
            }
        }
        repository.chatMessageDao.updateStatusByClientMsgId(clientMsgId, ImMsgStatus.SENDING)
        repository.refreshConversationCache(message.conversationId, clientMsgId)
        return OutboundRetryResult.SUCCESS
    }
}
