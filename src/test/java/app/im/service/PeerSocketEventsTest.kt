package app.im.service

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.protocol.ImConversationIds
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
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

    @Test
    fun groupRenameReachesTheConversation() {
        val friends = OnlineFriends("13800001775", "13800001776")
        // Carol, Alice's friend too, makes the group three.
        val carol = AppBackend.loginAs("13800001777").userInfo!!.userId
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val alice = AppBackend.loginAs("13800001775")
        runBlocking { api.sendFriendRequest(carol, "hi") }
        AppBackend.loginAs("13800001777")
        runBlocking { api.acceptFriendRequest(friends.a) }
        AuthSession.saveAuthResult(alice)
        val groupId = runBlocking { api.createGroup(listOf(friends.b, carol)).data!!.resolvedGroupId() }
        val conversationId = ImConversationIds.buildGroup(groupId)
        val bob = bobSocket(friends, ConcurrentHashMap())
        bob.send("""{"cmd":11,"data":{"groupId":$groupId,"msgType":1,"content":"hello group"}}""")
        waitFor("the group's conversation at Alice's") { runBlocking { friends.im.observeConversations().first() }.any { it.conversationId == conversationId } }

        runBlocking { api.updateGroup(mapOf("groupId" to groupId, "groupName" to "Weekend hikers")) }
        waitFor("the new name on Alice's conversation") {
            runBlocking { friends.im.observeConversations().first() }.first { it.conversationId == conversationId }.nickName == "Weekend hikers"
        }
        bob.close(1000, null)
    }
}
