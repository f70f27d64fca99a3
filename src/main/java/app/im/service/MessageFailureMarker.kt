/*
 * Marks an outgoing message as failed: it removes the client message ID from pending-send
 * tracking, then sets its stored status to FAILED.
 */
package app.im.service

import com.ixrivel.service.im.protocol.ImMsgStatus

class MessageFailureMarker(
    private val repo: ImRealtimeServiceImpl,
    private val clientMsgId: String
) {
    suspend fun mark() {
        repo.clearPendingSend(clientMsgId)
        repo.pendingSends.remove(clientMsgId)
        repo.chatMessageDao.updateStatusByClientMsgId(clientMsgId, ImMsgStatus.FAILED)
    }
}
