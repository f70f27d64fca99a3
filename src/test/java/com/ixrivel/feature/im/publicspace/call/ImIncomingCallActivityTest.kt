package com.ixrivel.feature.im.publicspace.call

import android.Manifest
import android.content.Intent
import app.main.ApplicationComponent
import app.util3.AuthSession
import app.util3.PrivacyConsentUtil
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.runBlocking
import com.ixrivel.service.im.api.IImCallService
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Shadows.shadowOf
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.dropSockets
import stubserver.nextStarted
import app.call2.CallMediaState
import app.call2.CallPhase
import app.call2.ImCallUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import stubserver.layOut

/**
 * The incoming-call screen opens with the extras the call service gives (its activity component injects) and, with
 * nothing ringing, closes itself. A friend's invite through the stand-in rings here; the answer reaches him (WebRTC on
 * its device stand-in, stubs/webrtc), the call screen takes over, a dropped IM socket marks the link only until it is
 * back, and his hang-up files the call's record. An invite made while this user was offline rings once his IM socket
 * connects.
 */
@RunWith(RobolectricTestRunner::class)
class ImIncomingCallActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun opensAndClosesWhenNothingRings() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImIncomingCallActivity::class.java)
            .putExtra("callRoomId", "room-2221")
            .putExtra("callPeerUserId", 2221L)
            .putExtra("callPeerName", "Bob")
            .putExtra("callPeerAvatar", "")
            .putExtra("callMediaType", "audio")
            .putExtra("im_call_launched_from_chat", false)
        val screen = Robolectric.buildActivity(ImIncomingCallActivity::class.java, intent).setup().get()

        assertEquals(CallPhase.IDLE, (screen.viewModel.callState.value as ImCallUiState).phase)
        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun aFriendsInviteRingsAndTheAnswerReachesHimUntilHeHangsUp() {
        val friends = OnlineFriends("13900002225", "13900002226")
        shadowOf(friends.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val calls = ((friends.app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent).imCallServiceProvider.get() as IImCallService
        ImChatFixtures.callSignal(friends.b, 13, "toUserId" to friends.a, "mediaType" to "audio", "sdp" to "v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n", "type" to "offer")
        val room = ImChatFixtures.callRoom(friends.b)!!
        waitFor("the ring") { (calls.callState.value as ImCallUiState).phase == CallPhase.INCOMING_RINGING }
        val intent = Intent(friends.app, ImIncomingCallActivity::class.java).putExtra("callRoomId", room)
            .putExtra("callPeerUserId", friends.b).putExtra("callPeerName", "Bob").putExtra("callMediaType", "audio")
        val screen = Robolectric.buildActivity(ImIncomingCallActivity::class.java, intent).setup().get()
        screen.window.decorView.layOut()
        assertTrue(listOf(screen.binding.answerButton, screen.binding.rejectButton).all { it.shows() })

        screen.binding.answerButton.performClick()
        assertEquals(ImCallActivity::class.java.name, nextStarted().component!!.className)
        waitFor("the answer at the caller") { ImChatFixtures.callAnswered(room) }
        // The answer's SDP is out once the offer is applied; a candidate sent earlier could slip past the app's buffer.
        waitFor("the answer sent") { (calls as app.call2.CallController).answerHandled }
        ImChatFixtures.callSignal(friends.b, 18, "roomId" to room, "candidate" to "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host", "sdpMid" to "0", "sdpMLineIndex" to 0)
        waitFor("the call connected") { (calls.callState.value as ImCallUiState).phase == CallPhase.IN_CALL }
        // The IM socket drops mid-call: the link is marked as reconnecting its signalling until the socket is back.
        dropSockets(friends.a)
        waitFor("the signalling loss") { (calls.callState.value as ImCallUiState).networkQuality == CallMediaState.RECONNECTING_SIGNAL }
        waitFor("the signalling back") { (calls.callState.value as ImCallUiState).networkQuality == CallMediaState.GOOD }
        ImChatFixtures.callSignal(friends.b, 19, "roomId" to room, "endReason" to "normal")
        waitFor("the answered call's record") { ImChatFixtures.contents(friends.a, friends.b).any { "\"status\":\"normal\"" in it } }
    }

    @Test
    fun anInviteMadeWhileTheCalleeWasAwayRingsWhenHeComesOnline() {
        val me = AppBackend.loginAs("13900002231")
        val friend = AppBackend.loginAs("13900002232")
        val a = me.userInfo!!.userId
        val b = friend.userInfo!!.userId
        ImChatFixtures.befriend(a, b)
        ImChatFixtures.callSignal(b, 13, "toUserId" to a, "mediaType" to "audio", "sdp" to "v=0\r\n", "type" to "offer")
        val room = ImChatFixtures.callRoom(b)!!
        AuthSession.saveAuthResult(me)
        PrivacyConsentUtil.acceptPolicy()
        val app = RuntimeEnvironment.getApplication()
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
        val calls = component.imCallServiceProvider.get() as IImCallService
        runBlocking { (component.imRealtimeServiceProvider.get() as IImRealtimeService).activateLoggedInUser(a) }

        waitFor("the held invite to ring") { (calls.callState.value as ImCallUiState).let { it.phase == CallPhase.INCOMING_RINGING && it.roomId == room } }
        val intent = Intent(app, ImIncomingCallActivity::class.java).putExtra("callRoomId", room)
            .putExtra("callPeerUserId", b).putExtra("callPeerName", "Bob").putExtra("callMediaType", "audio")
        val screen = Robolectric.buildActivity(ImIncomingCallActivity::class.java, intent).setup().get()
        screen.binding.rejectButton.performClick()
        waitFor("the refused call's record") { ImChatFixtures.contents(a, b).any { "\"status\":\"rejected\"" in it } }
    }

    @Test
    fun theCallersCancelTakesTheIncomingScreenDown() {
        val friends = OnlineFriends("13900002229", "13900002230")
        ImChatFixtures.callSignal(friends.b, 13, "toUserId" to friends.a, "mediaType" to "audio", "sdp" to "v=0\r\n", "type" to "offer")
        val room = ImChatFixtures.callRoom(friends.b)!!
        val intent = Intent(friends.app, ImIncomingCallActivity::class.java).putExtra("callRoomId", room)
            .putExtra("callPeerUserId", friends.b).putExtra("callPeerName", "Bob").putExtra("callMediaType", "audio")
        val screen = Robolectric.buildActivity(ImIncomingCallActivity::class.java, intent).setup().get()
        waitFor("the ring") { (screen.viewModel.callState.value as ImCallUiState).phase == CallPhase.INCOMING_RINGING }
        ImChatFixtures.callSignal(friends.b, 19, "roomId" to room, "endReason" to "caller_cancel")
        waitFor("the screen to close") { screen.isFinishing }
    }
}
