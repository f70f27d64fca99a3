package com.ixrivel.feature.im.publicspace.call

import android.Manifest
import android.content.Intent
import app.call.CallIntents
import app.chat2.ChatMorePanelActionId
import app.chat2.MorePanelActionHandler
import app.call2.CallMediaType
import app.call2.CallPhase
import app.call2.ImCallUiState
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity
import com.ixrivel.service.im.protocol.ImP2pConversationIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.ixrivel.feature.im.shared.model.MessageType
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.AppBackend
import stubserver.nextStarted
import stubserver.shows
import stubserver.waitFor
import stubserver.layOut

/**
 * The call screen opens as the in-app banner's answer button opens it (its activity component injects), and its
 * hang-up button closes it and opens the chat with the peer. A voice call from a friend's chat rings the friend through
 * the stand-in (WebRTC on its device stand-in, stubs/webrtc); his refusal ends it and its record lands in the chat.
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
        screen.window.decorView.layOut()
        assertTrue(screen.binding.btnHangup.shows())
        // switch camera and switch to voice stand in the video tools, shown in a video call: measured on their own
        assertTrue("the video tools show", with(screen.binding) { listOf(btnSwitchCamera, btnSwitchVoice) }
            .all { it.apply { measure(0, 0) }.shows() })
        // mute and speaker hold plain colours, which have no size of their own: more than a pixel to be tapped
        assertTrue("mute and speaker show", with(screen.binding) { listOf(btnMute, btnSpeaker) }
            .all { it.drawable != null && it.measuredWidth > 1 && it.measuredHeight > 1 })

        screen.binding.btnHangup.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        val chat = nextStarted()
        assertEquals(ChatDetailActivity::class.java.name, chat.component!!.className)
        assertEquals(ImP2pConversationIds.build(me, peer), chat.getStringExtra("conversationId"))
    }

    @Test
    fun anOutgoingCallThatCannotStartClosesTheScreen() {
        // Nobody signed in: the IM session cannot get ready (no token to authenticate), so the start fails.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = CallIntents.buildCallIntent(app, 990001L, "Bob", "", CallMediaType.AUDIO, true, "", 0, false)
        val screen = Robolectric.buildActivity(ImCallActivity::class.java, intent).setup().get()

        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun aVoiceCallFromTheChatRingsTheFriendAndHisRefusalEndsItWithItsRecord() {
        val friends = OnlineFriends("13900002413", "13900002414")
        shadowOf(friends.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // As a friend's profile opens the chat (OpenChatDetailAction): it says they are friends.
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, Intent(friends.app, ChatDetailActivity::class.java)
            .putExtra("conversationId", ImP2pConversationIds.build(friends.a, friends.b)).putExtra("conversationType", 0).putExtra("isFriend", true)).setup().get()
        waitFor("the chat list") { chat.binding.messageList.adapter === chat.screenHost.chatAdapter }
        MorePanelActionHandler(1, chat.screenHost)(ChatMorePanelActionId.VOICE_CALL)
        // Other screens' starts may be queued before it (e.g. the splash, when the start's contacts were not ready).
        var call: Intent? = null
        waitFor("the call screen's start") {
            call = generateSequence { shadowOf(friends.app).nextStartedActivity }.firstOrNull { it.component?.className == ImCallActivity::class.java.name }
            call != null
        }
        val screen = Robolectric.buildActivity(ImCallActivity::class.java, call).setup().get()

        waitFor("the invite at the stand-in") { ImChatFixtures.callRoom(friends.a) != null }
        // The app rings (OUTGOING_RINGING) only after its invite is sent; a refusal that comes before that finds no call and is dropped.
        waitFor("the call ringing") { (screen.viewModel.imCallService.callState.value as ImCallUiState).phase == CallPhase.OUTGOING_RINGING }
        ImChatFixtures.callSignal(friends.b, 15, "roomId" to ImChatFixtures.callRoom(friends.a)!!)
        waitFor("the call screen to close") { screen.isFinishing }
        waitFor("the call record in the chat") { chat.screenHost.chatAdapter.data.any { it.type == MessageType.CALL_RECORD } }
    }
}
