package app.im.service

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.protocol.ImConversationIds
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.OnlineFriends
import stubserver.waitFor

/** What the friend's own client does over the socket (read, revoke) reaches the open chat, and back. */
@RunWith(RobolectricTestRunner::class)
class PeerSocketEventsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    /** Bob's own client: the frames the stand-in sends it, by cmd. */
    private fun bobSocket(friends: OnlineFriends, frames: MutableMap<Int, JsonObject>): WebSocket {
        val url = System.getProperty("backend.url")!!.replaceFirst("http", "ws") + "ws/"
        return OkHttpClient().newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer ${friends.friend.token}").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JsonParser.parseString(text).asJsonObject
                frames[frame["cmd"].asInt] = frame["data"].asJsonObject
            }
        })
    }

    @Test
    fun revokedMessageBecomesNotice() {
        val friends = OnlineFriends("13800001771", "13800001772")
        val chat = friends.openChat().screenHost.chatAdapter
        val frames = ConcurrentHashMap<Int, JsonObject>()
        val bob = bobSocket(friends, frames)
        bob.send("""{"cmd":5,"data":{"toUserId":${friends.a},"msgType":1,"content":"soon taken back"}}""")
        waitFor("Bob's message in Alice's chat") { frames[6] != null && chat.data.any { it.content == "soon taken back" } }

        // Bob takes it back; the stand-in sends Alice's socket the revoke notice.
        bob.send("""{"cmd":26,"data":{"conversationId":"${ImConversationIds.buildP2p(friends.a, friends.b)}","msgId":"${frames[6]!!["msgId"].asString}"}}""")
        waitFor("the revoke notice in place of the text") { chat.data.none { it.type == MessageType.TEXT } && chat.data.any { it.type == MessageType.SYSTEM } }
        bob.close(1000, null)
    }

    @Test
    fun openingTheChatSendsTheReadReceipt() {
        val friends = OnlineFriends("13800001773", "13800001774")
        val frames = ConcurrentHashMap<Int, JsonObject>()
        val bob = bobSocket(friends, frames)
        bob.send("""{"cmd":5,"data":{"toUserId":${friends.a},"msgType":1,"content":"read me"}}""")
        waitFor("Bob's message stored for Alice") { runBlocking { friends.im.countConversationMessages(ImConversationIds.buildP2p(friends.a, friends.b), 0) } > 0 }

        // What the open chat does when it comes back from its info screen.
        val chat = friends.openChat().viewModel
        chat.flushPendingReadOnOpen = true
        chat.flushPendingRead()
        waitFor("Alice's read receipt at Bob's client") { (frames[8]?.get("readSeq")?.asLong ?: 0L) > 0L }
        bob.close(1000, null)
    }
}
