package com.ixrivel.feature.im.privatespace.ui.chat

import android.content.Intent
import app.chat2.MessageViewType
import app.main.ApplicationComponent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.SocketState
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature_im.R
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.shows
import stubserver.waitFor
import stubserver.layOut

/** The private chat with a space friend: a typed text is sent (the send reads 发送) over the IM socket under the private scope, reaches the stand-in and shows in the private chat; a selection's cancel reads 取消 and leaves the selection. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceChatDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun typedTextReachesTheBackend() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val friend = AppBackend.loginAs("13888110022").userInfo!!.userId
        val owner = AppBackend.loginAs("13888110021")
        val me = owner.userInfo!!.userId
        runBlocking { social.sendFriendRequest(friend, "hi") }
        AppBackend.loginAs("13888110022")
        runBlocking { social.acceptFriendRequest(me) }
        AuthSession.saveAuthResult(owner)
        runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            space.batchLabelFriends(mapOf("friendUserIds" to listOf(friend)))
        }
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent)
            .imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.activateLoggedInUser(me) }
        waitFor("the IM socket") { im.connectionState.value is SocketState.Connected }

        val intent = Intent(app, PrivateSpaceChatDetailActivity::class.java)
            .putExtra("msgScope", 1)
            .putExtra("conversationId", ImConversationIds.buildP2p(me, friend))
            .putExtra("conversationType", 0)
            .putExtra("userName", "Bob")
        val screen = Robolectric.buildActivity(PrivateSpaceChatDetailActivity::class.java, intent).setup().get()
        screen.window.decorView.layOut()
        assertTrue("back, more and the input's more show", with(screen.binding) { listOf(ivBack, ivMore, moreButton) }
            .all { it.shows() })
        screen.binding.messageInput.setText("see you in the space")
        assertEquals("发送", screen.binding.sendButton.text.toString())
        screen.binding.sendButton.performClick()

        waitFor("the text at the stand-in") { "see you in the space" in ImChatFixtures.contents(me, friend) }
        waitFor("the text in the private chat's own list") { screen.screenHost.chatAdapter.data.any { it.content == "see you in the space" } }
        // a selection's cancel reads its word and leaves the selection
        screen.screenHost.onMessageAction(MessageViewType.MULTIPLE, screen.screenHost.chatAdapter.data.first { it.content == "see you in the space" })
        waitFor("the selection's cancel") { screen.binding.tvCancelSelection.isShown }
        assertEquals("取消", screen.binding.tvCancelSelection.text.toString())
        screen.window.decorView.layOut()
        fun shown(vararg ids: Int) = ids.map { screen.findViewById<android.widget.ImageView>(it)!! }
            .all { it.shows() }
        assertTrue("the selection footer's icons show", shown(R.id.ivSelectionForward, R.id.ivSelectionDelete, R.id.ivSelectionRevoke))
        screen.binding.tvCancelSelection.performClick()
        waitFor("the selection left") { !screen.binding.tvCancelSelection.isShown }
        // a quote's clear shows
        screen.screenHost.onMessageAction(MessageViewType.QUOTE, screen.screenHost.chatAdapter.data.first { it.content == "see you in the space" })
        waitFor("the quote bar") { screen.findViewById<android.view.View>(R.id.ivQuoteClear)!!.isShown }
        screen.window.decorView.layOut()
        assertTrue("the quote's clear shows", shown(R.id.ivQuoteClear))
    }
}
