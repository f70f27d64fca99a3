package app.im.service

import com.ixrivel.core.network.SocketState
import com.ixrivel.service.im.api.OutboundRetryResult
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMsgStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.OnlineFriends
import stubserver.waitFor

/** A text that failed while the socket was down goes out again on retry and is acked by the server. */
@RunWith(RobolectricTestRunner::class)
class OutboundRetryTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun failedTextIsSentAgainOnRetry() {
        val friends = OnlineFriends("13800001781", "13800001782")
        val im = friends.im
        val conversationId = ImConversationIds.buildP2p(friends.a, friends.b)
        im.disconnect()
        waitFor("the socket down") { im.connectionState.value !is SocketState.Connected }
        runBlocking { im.sendText(conversationId, "second try") }
        val message = { runBlocking { im.observeMessages(conversationId, 0, 20).first() }.single { it.contentJson.contains("second try") } }
        assertEquals(ImMsgStatus.FAILED, message().status)

        im.connect()
        waitFor("the socket back") { im.connectionState.value is SocketState.Connected }
        assertEquals(OutboundRetryResult.SUCCESS, runBlocking { im.retryOutbound(message().clientMsgId) })
        waitFor("the server's ack") { message().status == ImMsgStatus.SENT }
    }
}
