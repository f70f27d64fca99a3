package com.ixrivel.feature.im.privatespace.ui.chat

import android.content.Intent
import android.os.Looper
import app.main.ApplicationComponent
import app.util3.AuthSession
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
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.layOut
import stubserver.shows
import stubserver.waitFor
import stubserver.withText

/** The private chat's history search: a keyword finds the synced message, and a hit opens the chat in the space's scope at that message, and 取消 closes the search. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceChatHistorySearchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun keywordFindsTheMessageAndAHitOpensTheChat() {
        val bob = AppBackend.loginAs("13888110012").userInfo!!.userId
        val alice = AppBackend.loginAs("13888110011")
        AuthSession.saveAuthResult(alice)
        val me = alice.userInfo!!.userId
        ImChatFixtures.text(bob, me, "The key is under the mat")
        ImChatFixtures.text(me, bob, "Thanks")
        val conversationId = ImConversationIds.buildP2p(me, bob)
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent)
            .imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.syncMissingMessages(conversationId, 0, 1) }.getOrThrow()

        val intent = Intent(app, PrivateSpaceChatHistorySearchActivity::class.java)
            .putExtra("conversationId", conversationId).putExtra("userName", "Bob")
        val screen = Robolectric.buildActivity(PrivateSpaceChatHistorySearchActivity::class.java, intent).setup().get()
        screen.window.decorView.layOut()
        assertTrue("the back button shows", screen.binding.ivBack.shows())
        screen.binding.etSearch.setText("MAT")
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the hit") { screen.adapter.data.isNotEmpty() }
        assertEquals(listOf("The key is under the mat"), screen.adapter.data.map { it.content })

        screen.adapter.onMessageClick!!(screen.adapter.data.single())
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatDetailActivity", started.component!!.className)
        assertEquals(conversationId, started.getStringExtra("conversationId"))
        assertEquals(1, started.getIntExtra("msgScope", 0))
        assertEquals(screen.adapter.data.single().messageId, started.getStringExtra("target_message_id"))

        screen.binding.root.withText(screen.getString(R.string.common_cancel))!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
