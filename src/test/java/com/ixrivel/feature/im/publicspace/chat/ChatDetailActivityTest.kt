package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import app.main.ApplicationComponent
import app.privatespace.chat.ChatInputAccessor
import app.util3.AuthSession
import app.util3.PrivacyConsentUtil
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.SocketState
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** A chat with a friend opened from the screen's intent: a typed text reaches the friend, a picture is listed. */
@RunWith(RobolectricTestRunner::class)
class ChatDetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun typedTextReachesTheFriend() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val bob = AppBackend.loginAs("13800000962")
        val alice = AppBackend.loginAs("13800000961")
        val a = alice.userInfo!!.userId
        val b = bob.userInfo!!.userId
        runBlocking { api.sendFriendRequest(b, "hi") }
        AppBackend.loginAs("13800000962")
        runBlocking { api.acceptFriendRequest(a) }
        AuthSession.saveAuthResult(alice)
        PrivacyConsentUtil.acceptPolicy()
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent).imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.activateLoggedInUser(a) }
        waitFor("the IM socket") { im.connectionState.value is SocketState.Connected }

        val conversationId = ImConversationIds.buildP2p(a, b)
        val intent = Intent(app, ChatDetailActivity::class.java)
            .putExtra("conversationId", conversationId).putExtra("conversationType", 0).putExtra("userName", "Bob")
        val activity = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
        val screen = ChatInputAccessor(activity.binding)
        waitFor("the chat list") { activity.binding.messageList.adapter === activity.screenHost.chatAdapter }
        val text = "hello Bob from the chat screen"
        screen.messageEditText.setText(text)
        screen.sendButton.performClick()

        waitFor("the sent message in the list") { activity.screenHost.chatAdapter.data.any { it.content == text } }
        waitFor("the message at the friend's chat") { text in ImChatFixtures.contents(a, b) }
        runBlocking { im.sendImage(conversationId, "file:///sdcard/photo.jpg", 10, 10, null) }
        waitFor("the picture in the list") { activity.screenHost.chatAdapter.data.size == 2 }
    }
}
