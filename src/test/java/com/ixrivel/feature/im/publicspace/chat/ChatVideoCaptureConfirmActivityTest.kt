package com.ixrivel.feature.im.publicspace.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.util3.PrivacyConsentUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.layOut
import stubserver.shows

/**
 * The chat's recorded-video confirm screen, opened with the Intent the chat camera flow builds: confirm hands the
 * trimmed "video_url" back as RESULT_OK; a blank URL closes the screen with no result.
 */
@RunWith(RobolectricTestRunner::class)
class ChatVideoCaptureConfirmActivityTest {

    private fun launch(url: String): ChatVideoCaptureConfirmActivity {
        PrivacyConsentUtil.acceptPolicy()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ChatVideoCaptureConfirmActivity::class.java).putExtra("video_url", url)
        val screen = Robolectric.buildActivity(ChatVideoCaptureConfirmActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun confirmReturnsTheTrimmedUrlAndABlankUrlCloses() {
        val url = "file://" + RuntimeEnvironment.getApplication().cacheDir.absolutePath + "/capture.mp4"
        val screen = launch("  $url ")
        assertNotNull(screen.binding.playerView.player)
        screen.window.decorView.layOut()
        assertTrue("the close shows", screen.binding.btnBack.shows())
        screen.binding.btnConfirm.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(url, shadowOf(screen).resultIntent.getStringExtra("video_url"))

        val blank = launch("   ")
        assertTrue(blank.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blank).resultCode)
        @Suppress("DEPRECATION") val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(2131365199)!!
        assertEquals(blank.getString(R.string.chat_video_capture_empty), toast.text.toString())
    }
}
