package com.ixrivel.feature.im.publicspace.chat.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The chat image editor: a picture opened from the chat, a brush stroke drawn on it, Done hands back the exported JPEG. */
@RunWith(RobolectricTestRunner::class)
class ChatImageEditActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun drawnPictureIsExportedAsTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val input = File(app.cacheDir, "edit_in.png").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", this) }
        val intent = Intent(app, ChatImageEditActivity::class.java).putExtra("image_input_uri", Uri.fromFile(input).toString())
        val screen = Robolectric.buildActivity(ChatImageEditActivity::class.java, intent).setup().get()
        val editView = screen.binding.editView
        waitFor("the picture to load") { !editView.imageRect.isEmpty }

        screen.binding.btnBrush.performClick()
        val x = editView.imageRect.centerX()
        val y = editView.imageRect.centerY()
        val t = SystemClock.uptimeMillis()
        editView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        editView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 20, y + 10, 0))
        editView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 20, y + 10, 0))
        assertEquals(1, editView.undoStack.size)
        assertEquals(1f, screen.binding.ivUndo.alpha)

        screen.binding.tvDone.performClick()
        waitFor("the export") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val output = File(Uri.parse(shadowOf(screen).resultIntent.getStringExtra("image_output_uri")).path!!)
        assertTrue(output.length() > 0)
    }
}
