package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor
import java.io.File

/** The file preview: a chat file already on the device is shown by name and size and opens in another app. */
@RunWith(RobolectricTestRunner::class)
class ChatFilePreviewActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun localFileIsShownAndOpensElsewhere() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "report.zip").apply { writeBytes(ByteArray(2048)) }
        val intent = Intent(app, ChatFilePreviewActivity::class.java)
            .putExtra("file_url", "https://files.example/report.zip")
            .putExtra("file_name", "report.zip")
            .putExtra("file_size", 2048L)
            .putExtra("file_mime", "application/zip")
            .putExtra("file_local_path", file.absolutePath)
        val screen = Robolectric.buildActivity(ChatFilePreviewActivity::class.java, intent).setup().get()
        waitFor("the file to be ready") { screen.binding.layoutError.visibility == View.VISIBLE }
        assertEquals("report.zip  2 KB", screen.binding.errorText.text.toString())

        screen.binding.retryButton.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertNotNull(opened)
        assertEquals(Intent.ACTION_CHOOSER, opened.action)
        @Suppress("DEPRECATION")
        val view = opened.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/zip", view.type)
    }
}
