package stubserver

import android.content.Intent
import app.main.ApplicationComponent
import app.privatespace.chat.ChatInputAccessor
import com.ixrivel.feature.im.shared.model.ChatMessage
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
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Two users made friends on the backend stand-in; the first is signed in on this device with its IM socket up. */
class OnlineFriends(myPhone: String, friendPhone: String) {
    val friend = AppBackend.loginAs(friendPhone)
    val me = AppBackend.loginAs(myPhone)
    val a = me.userInfo!!.userId
    val b = friend.userInfo!!.userId
    val app = RuntimeEnvironment.getApplication()

    init {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        runBlocking { api.sendFriendRequest(b, "hi") }
        AppBackend.loginAs(friendPhone)
        runBlocking { api.acceptFriendRequest(a) }
        AuthSession.saveAuthResult(me)
        PrivacyConsentUtil.acceptPolicy()
    }

    val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent).imRealtimeServiceProvider.get() as IImRealtimeService

    init {
        runBlocking { im.activateLoggedInUser(a) }
        waitFor("the IM socket") { im.connectionState.value is SocketState.Connected }
    }

    /** Their single chat, opened from the intent the conversation list gives. */
    fun openChat(): ChatDetailActivity {
        val intent = Intent(app, ChatDetailActivity::class.java)
            .putExtra("conversationId", ImConversationIds.buildP2p(a, b)).putExtra("conversationType", 0).putExtra("userName", "Bob")
        return Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
    }

    /** Opens their chat, types and sends [text], and waits until the server has acknowledged it; gives the chat and the sent message. */
    fun sendAcked(text: String): Pair<ChatDetailActivity, ChatMessage> {
        val activity = openChat()
        val host = activity.screenHost
        waitFor("the chat list") { activity.binding.messageList.adapter === host.chatAdapter }
        ChatInputAccessor(activity.binding).messageEditText.setText(text)
        ChatInputAccessor(activity.binding).sendButton.performClick()
        waitFor("the message acked by the server") { host.chatAdapter.data.any { it.content == text && it.serverMsgId.isNotBlank() } }
        return activity to host.chatAdapter.data.first { it.content == text }
    }
}
