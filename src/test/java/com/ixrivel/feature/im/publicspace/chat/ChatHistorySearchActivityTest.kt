package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.os.Looper
import app.main.ApplicationComponent
import app.util3.AuthSession
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** The chat history search: messages synced from the stand-in are searched by keyword; a tapped hit opens the chat at that message. */
@RunWith(RobolectricTestRunner::class)
class ChatHistorySearchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun keywordListsTheMatchingMessage() {
        val bob = AppBackend.loginAs("13800000622").userInfo!!.userId
        val alice = AppBackend.loginAs("13800000621")
        AuthSession.saveAuthResult(alice)
        val aliceId = alice.userInfo!!.userId
        ImChatFixtures.text(bob, aliceId, "Meet at the station")
        ImChatFixtures.text(aliceId, bob, "Bring the tickets")
        val conversationId = ImConversationIds.buildP2p(aliceId, bob)
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent)
            .imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.syncMissingMessages(conversationId) }.getOrThrow()

        val intent = Intent(app, ChatHistorySearchActivity::class.java)
            .putExtra("conversationId", conversationId).putExtra("userName", "Bob")
        val screen = Robolectric.buildActivity(ChatHistorySearchActivity::class.java, intent).setup().get()
        screen.binding.etSearch.setText("STATION")
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = screen.binding.rvChatHistorySearch.adapter as com.ixrivel.feature.im.adapter.chat.ChatHistorySearchAdapter
        waitFor("the hit") { adapter.data.isNotEmpty() }
        assertEquals(listOf("Meet at the station"), adapter.data.map { it.content })
        assertEquals("Bob", adapter.data.single().displayName)
    }

    @Test
    fun tappedHitOpensTheChatAtThatMessage() {
        val friends = stubserver.OnlineFriends("13800009703", "13800009704")
        val target = ImChatFixtures.text(friends.b, friends.a, "Meet at the station")
        repeat(8) { ImChatFixtures.text(friends.b, friends.a, "filler $it") }
        val conversationId = ImConversationIds.buildP2p(friends.a, friends.b)
        runBlocking { friends.im.syncMissingMessages(conversationId) }.getOrThrow()
        val intent = Intent(friends.app, ChatHistorySearchActivity::class.java).putExtra("conversationId", conversationId).putExtra("userName", "Bob")
        val screen = Robolectric.buildActivity(ChatHistorySearchActivity::class.java, intent).setup().get()
        screen.binding.etSearch.setText("station")
        val hits = screen.binding.rvChatHistorySearch
        waitFor("the hit") { hits.adapter!!.itemCount > 0 }
        stubserver.pointRouterAt(friends.app)
        hits.layOut()
        hits.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, stubserver.nextStarted()).setup().get()
        waitFor("the hit highlighted in the chat") { chat.screenHost.chatAdapter.highlightId == target.toString() }
    }
}
