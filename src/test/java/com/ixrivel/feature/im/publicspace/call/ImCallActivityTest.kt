package com.ixrivel.feature.im.publicspace.call

import app.call.CallIntents
import app.call2.CallMediaType
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity
import com.ixrivel.service.im.protocol.ImP2pConversationIds
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.nextStarted
import stubserver.waitFor

/**
 * The call screen opens as the in-app banner's answer button opens it (its activity component injects), and its
 * hang-up button closes it and opens the chat with the peer. An outgoing call is not driven here: opening one prewarms
 * WebRTC's native media at once, which can't load under Robolectric.
 */
@RunWith(RobolectricTestRunner::class)
class ImCallActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun hangUpClosesAndOpensThePeersChat() {
        val peer = AppBackend.loginAs("13900002412").userInfo!!.userId
        val me = AppBackend.loginAs("13900002411").userInfo!!.userId
        val intent = CallIntents.buildCallIntent(RuntimeEnvironment.getApplication(), peer, "Bob", "", CallMediaType.AUDIO, false, "room-2411", 0, false)
            .putExtra(ImCallActivity.EXTRA_ANSWER_INCOMING, true)
        val screen = Robolectric.buildActivity(ImCallActivity::class.java, intent).setup().get()

        screen.binding.btnHangup.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        val chat = nextStarted()
        assertEquals(ChatDetailActivity::class.java.name, chat.component!!.className)
        assertEquals(ImP2pConversationIds.build(me, peer), chat.getStringExtra("conversationId"))
    }
}
