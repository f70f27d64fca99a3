package app.im.service

import android.content.Intent
import app.main.ApplicationComponent
import app.util3.AuthSession
import app.util3.PrivacyConsentUtil
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.SocketState
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** A friend's message pushed over the socket is stored by the IM service and shows in the open chat. */
@RunWith(RobolectricTestRunner::class)
class InboundMessageTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun pushedMessageShowsInTheChat() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val bob = AppBackend.loginAs("13800001662")
        val alice = AppBackend.loginAs("13800001661")
        val a = alice.userInfo!!.userId
        val b = bob.userInfo!!.userId
        runBlocking { api.sendFriendRequest(b, "hi") }
        AppBackend.loginAs("13800001662")
        runBlocking { api.acceptFriendRequest(a) }
        AuthSession.saveAuthResult(alice)
        PrivacyConsentUtil.acceptPolicy()
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent).imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.activateLoggedInUser(a) }
        waitFor("the IM socket") { im.connectionState.value is SocketState.Connected }
        val intent = Intent(app, ChatDetailActivity::class.java)
            .putExtra("conversationId", ImConversationIds.buildP2p(a, b)).putExtra("conversationType", 0).putExtra("userName", "Bob")
        val activity = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()

        // Bob's own client sends a text; the stand-in pushes it to Alice's open socket.
        val url = System.getProperty("backend.url")!!.replaceFirst("http", "ws") + "ws/"
        val bobSocket = OkHttpClient().newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer ${bob.token}").build(), object : WebSocketListener() {})
        bobSocket.send("""{"cmd":5,"data":{"toUserId":$a,"msgType":1,"content":"hello Alice from Bob"}}""")

        waitFor("Bob's message in Alice's chat") { activity.screenHost.chatAdapter.data.any { it.content == "hello Alice from Bob" } }
        bobSocket.close(1000, null)
    }
}
