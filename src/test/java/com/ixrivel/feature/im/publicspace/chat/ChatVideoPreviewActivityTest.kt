package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.os.Looper
import app.util3.PrivacyConsentUtil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.shows

/** The chat video preview: a video opens in the player with its known duration shown; the close button and a missing URL end the screen. */
@RunWith(RobolectricTestRunner::class)
class ChatVideoPreviewActivityTest {

    private fun launch(intent: Intent): ChatVideoPreviewActivity {
        PrivacyConsentUtil.acceptPolicy()
        val screen = Robolectric.buildActivity(ChatVideoPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aVideoOpensInThePlayerWithItsDuration() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(128)) }
        val intent = Intent(app, ChatVideoPreviewActivity::class.java)
            .putExtra("video_url", file.absolutePath)
            .putExtra("video_duration_ms", 75_000L)
        val screen = launch(intent)
        assertNotNull(screen.binding.playerView.player)
        assertEquals("01:15", screen.binding.tvTotalTime.text.toString())
        screen.window.decorView.layOut()
        assertTrue("close, rewind and forward show", with(screen.binding) { listOf(ivClose, ivRewind, ivForward) }
            .all { it.shows() })
        screen.binding.ivClose.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNoVideoTheScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        val screen = launch(Intent(app, ChatVideoPreviewActivity::class.java))
        assertTrue(screen.isFinishing)
    }
}
