package com.ixrivel.feature.im.publicspace.chat

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor
import java.io.File

/** A chat's text document opens by its route, with the extras the chat gives, and its text is shown. */
@RunWith(RobolectricTestRunner::class)
class ChatDocumentPreviewActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheTextOfALocalDocument() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "notes.txt").apply { writeText("会议纪要\nsecond line") }
        pointRouterAt(app)
        ARouter.getInstance().build("/im/document_preview")
            .withString("file_url", "https://files.example/notes.txt")
            .withString("file_name", "notes.txt")
            .withLong("file_size", file.length())
            .withString("file_mime", "text/plain")
            .withString("file_local_path", file.absolutePath)
            .withString("file_client_msg_id", "c-1")
            .navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(ChatDocumentPreviewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        waitFor("the text") { screen.binding.scrollTxt.visibility == View.VISIBLE }
        assertEquals("会议纪要\nsecond line", screen.binding.txtContent.text.toString())
        assertEquals(View.GONE, screen.binding.layoutError.visibility)
    }
}
