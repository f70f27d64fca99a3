/*
 * Waits 8 seconds for a send ACK, then clears the pending ACK entry and either fails the message
 * or releases the request waiting on it.
 */
package app.im.service

import cn.jpush.android.ac.g_2
import com.ixrivel.service.im.protocol.ImMsgStatus
import kotlinx.coroutines.delay

/**
 * 发送 ACK 超时等待
 */
class AckTimeoutTask(
    private val client: ImRealtimeServiceImpl,
    private val clientMsgId: String,
) {
    suspend fun run() {
        delay(8_000L)
        client.pendingAcks.remove(clientMsgId)
        if (!client.persistEnabled) {
            client.pendingRequests.remove(clientMsgId)?.complete(Unit)
            return
        }
        val entity = client.chatMessageDao.getByClientMsgId(clientMsgId)
        // A null entity or any status other than SENDING falls to the else branch, which completes
        // the waiter instead of failing the message.
        if (entity?.status == ImMsgStatus.SENDING) {
            g_2.v("ACK 超时标 FAILED：clientMsgId=", clientMsgId, "message")
            client.markSendFailed(clientMsgId, "ack_timeout")
        } else {
            client.pendingRequests.remove(clientMsgId)?.complete(Unit)
        }
    }
}
