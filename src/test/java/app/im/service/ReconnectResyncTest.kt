package app.im.service

import com.ixrivel.core.network.SocketState
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.OnlineFriends
import stubserver.dropSockets
import stubserver.waitFor

/** After the IM socket comes back, the conversation list is fetched again: what came while it was down shows. */
@RunWith(RobolectricTestRunner::class)
class ReconnectResyncTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun reconnectFetchesWhatCameWhileDown() {
        val friends = OnlineFriends("13800001881", "13800001882")
        val conversationId = ImConversationIds.buildP2p(friends.a, friends.b)
        fun listed() = runBlocking { friends.im.observeConversations().first() }.filter { it.conversationId == conversationId }
        assertTrue(listed().isEmpty())

        dropSockets(friends.a)
        waitFor("Alice's socket to reconnect") { friends.im.connectionState.value is SocketState.Reconnecting }
        val url = System.getProperty("backend.url")!!.replaceFirst("http", "ws") + "ws/"
        val bob = OkHttpClient().newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer ${friends.friend.token}").build(), object : WebSocketListener() {})
        bob.send("""{"cmd":5,"data":{"toUserId":${friends.a},"msgType":1,"content":"while you were away"}}""")

        waitFor("the conversation fetched after the reconnect") { listed().any { it.lastMessageContent.contains("while you were away") } }
        bob.close(1000, null)
    }
}
