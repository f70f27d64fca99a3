package com.ixrivel.feature.im.publicspace.call

import android.content.Intent
import app.call2.CallPhase
import app.call2.ImCallUiState
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The incoming-call screen opens with the extras the call service gives (its activity component injects) and, with
 * nothing ringing, closes itself. A real ring is not driven here: the call service prepares WebRTC's native media
 * for it, and the caller shown is the ringing call's.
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
}
