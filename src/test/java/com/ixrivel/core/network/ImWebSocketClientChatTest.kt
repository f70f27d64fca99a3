package com.ixrivel.core.network

import android.app.Application
import app.util3.AuthSession
import com.ixrivel.service.im.protocol.ImCmdMessageParser
import com.ixrivel.service.im.protocol.ImInboundEvent
import com.ixrivel.service.im.remote.api.ImConversationApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** The chat job's transport: the app's ImWebSocketClient and ImCmdMessageParser carry a single chat to the peer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImWebSocketClientChatTest {
    @Test
    fun singleChatReachesThePeerAndItsConversationList() = runBlocking {
        AppBackend.bootstrap()
        val bob = AppBackend.loginAs("13800000042")
        val bobSocket = ImWebSocketClient().apply { connect() }
        withTimeout(20_000) { bobSocket.connectionState.first { it == SocketState.Connected } }
        val alice = AppBackend.loginAs("13800000041")
        val aliceSocket = ImWebSocketClient().apply { connect() }
        withTimeout(20_000) { aliceSocket.connectionState.first { it == SocketState.Connected } }

        val received = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { bobSocket.inboundRawMessages.first { it.contains("\"cmd\":5") } } }
        aliceSocket.sendRaw("""{"cmd":5,"data":{"toUserId":${bob.userInfo!!.userId},"msgType":1,"content":"你好"}}""")
        val event = ImCmdMessageParser().parseInbound(received.await()) as ImInboundEvent.MessageNew
        val a = alice.userInfo!!.userId
        val b = bob.userInfo!!.userId
        assertEquals("USER_${minOf(a, b)}_${maxOf(a, b)}", event.conversationId)
        assertEquals(a.toString(), event.fromUserId)

        AuthSession.saveAuthResult(bob)
        val conversation = RetrofitManager.create(ImConversationApi::class.java).fetchConversations(b.toString()).data!!.single()
        assertEquals(1, conversation.unreadCount)
        aliceSocket.shutdown()
        bobSocket.shutdown()
    }
}
