package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import app.chat2.MessageViewType
import app.chat2.R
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
import stubserver.waitFor

/** A sent message favourited from its menu: the server files it and the chat shows the result tip. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageFavoriteTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun favouritedMessageShowsTheTip() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val bob = AppBackend.loginAs("13800000982")
        val alice = AppBackend.loginAs("13800000981")
        val a = alice.userInfo!!.userId
        val b = bob.userInfo!!.userId
        runBlocking { api.sendFriendRequest(b, "hi") }
        AppBackend.loginAs("13800000982")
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
        val host = activity.screenHost
        waitFor("the chat list") { activity.binding.messageList.adapter === host.chatAdapter }
        val screen = ChatInputAccessor(activity.binding)
        screen.messageEditText.setText("keep this one")
        screen.sendButton.performClick()
        waitFor("the message acked by the server") { host.chatAdapter.data.any { it.content == "keep this one" && it.serverMsgId.isNotBlank() } }

        host.onMessageAction(MessageViewType.FAVORITE, host.chatAdapter.data.first { it.content == "keep this one" })
        waitFor("the favourite tip") { host.toaster.tipView?.text?.toString() == app.getString(R.string.chat_collect_success) }
    }
}
