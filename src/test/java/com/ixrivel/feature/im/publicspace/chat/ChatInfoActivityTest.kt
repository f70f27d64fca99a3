package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import app.main.ApplicationComponent
import app.util3.AuthSession
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** The one-to-one chat settings load the chat's state, and turning on mute mutes the chat on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun muteSwitchMutesTheChat() {
        val bob = AppBackend.loginAs("13900000892").userInfo!!.userId
        val alice = AppBackend.loginAs("13900000891")
        AuthSession.saveAuthResult(alice)
        val aliceId = alice.userInfo!!.userId
        ImChatFixtures.text(bob, aliceId, "hi")
        val conversationId = ImConversationIds.buildP2p(aliceId, bob)
        val app = RuntimeEnvironment.getApplication()
        val im = ((app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent)
            .imRealtimeServiceProvider.get() as IImRealtimeService
        runBlocking { im.fetchConversations(aliceId.toString()) }.getOrThrow()

        val intent = Intent(app, ChatInfoActivity::class.java)
            .putExtra("conversationId", conversationId).putExtra("target_user_id", bob).putExtra("userName", "Bob")
        val screen = Robolectric.buildActivity(ChatInfoActivity::class.java, intent).setup().get()
        waitFor("the chat's state") { screen.targetUserId == bob.toString() }

        screen.binding.switchMute.isChecked = true
        waitFor("the mute") { screen.muteChecked }
        runBlocking { im.fetchConversations(aliceId.toString()) }.getOrThrow()
        val chat = runBlocking { im.observeConversations().first() }.single { it.conversationId == conversationId }
        assertEquals(true, chat.isMuted)
    }
}
