package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.util3.PrivacyConsentUtil
import app.util3.SizeUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat audio preview: a voice file already on the device shows its name and size and is bound to the player; with no source the screen closes. */
@RunWith(RobolectricTestRunner::class)
class ChatAudioPreviewActivityTest {

    private fun launch(intent: Intent): ChatAudioPreviewActivity {
        PrivacyConsentUtil.acceptPolicy()
        val screen = Robolectric.buildActivity(ChatAudioPreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aLocalAudioFileIsBoundToThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "voice.m4a").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val intent = Intent(app, ChatAudioPreviewActivity::class.java)
            .putExtra("file_local_path", file.absolutePath)
            .putExtra("file_name", "voice.m4a")
            .putExtra("file_size", 64L)
        val screen = launch(intent)
        assertEquals(Uri.fromFile(file).toString(), screen.boundPlayUri)
        assertEquals(View.GONE, screen.binding.viewError.visibility)
        assertEquals("00:00", screen.binding.tvTotalTime.text.toString())
        assertEquals("voice.m4a", screen.binding.tvFileName.text.toString())
        assertEquals(SizeUtils.formatFileSize(64L), screen.binding.tvFileSize.text.toString())
        assertEquals(View.GONE, screen.binding.progressDownload.visibility)
    }

    @Test
    fun withNoSourceTheScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        val screen = launch(Intent(app, ChatAudioPreviewActivity::class.java))
        assertTrue(screen.isFinishing)
    }
}
