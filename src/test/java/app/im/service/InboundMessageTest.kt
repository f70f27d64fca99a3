package app.im.service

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

/** A friend's message pushed over the socket is stored by the IM service and shows in the open chat. */
@RunWith(RobolectricTestRunner::class)
class InboundMessageTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun pushedMessageShowsInTheChat() {
        val friends = OnlineFriends("13800001661", "13800001662")
        val activity = friends.openChat()

        // Bob's own client sends a text; the stand-in pushes it to Alice's open socket.
        val url = System.getProperty("backend.url")!!.replaceFirst("http", "ws") + "ws/"
        val bobSocket = OkHttpClient().newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer ${friends.friend.token}").build(), object : WebSocketListener() {})
        bobSocket.send("""{"cmd":5,"data":{"toUserId":${friends.a},"msgType":1,"content":"hello Alice from Bob"}}""")

        waitFor("Bob's message in Alice's chat") { activity.screenHost.chatAdapter.data.any { it.content == "hello Alice from Bob" } }
        bobSocket.close(1000, null)
    }
}
