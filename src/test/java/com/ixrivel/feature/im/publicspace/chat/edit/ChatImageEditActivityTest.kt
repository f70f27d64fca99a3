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
import stubserver.layOut
import stubserver.shows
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

    private fun openEditor(): ChatImageEditActivity {
        val app = RuntimeEnvironment.getApplication()
        val input = File(app.cacheDir, "edit_in.png").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", this) }
        val intent = Intent(app, ChatImageEditActivity::class.java).putExtra("image_input_uri", Uri.fromFile(input).toString())
        val screen = Robolectric.buildActivity(ChatImageEditActivity::class.java, intent).setup().get()
        waitFor("the picture to load") { !screen.binding.editView.imageRect.isEmpty }
        return screen
    }

    @Test
    fun drawnPictureIsExportedAsTheResult() {
        val screen = openEditor()
        val editView = screen.binding.editView
        // The tool icons show, and the mosaic's own options with it.
        screen.binding.btnMosaic.performClick()
        screen.window.decorView.layOut()
        assertTrue(with(screen.binding) { listOf(ivUndo, ivRedo, btnBrush, btnText, btnMosaic, btnCrop, btnMosaicTypeBlock, btnMosaicTypePixel, btnEraser) }
            .all { it.shows() })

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

    @Test
    fun undoAfterReEditingATextBringsBackItsOldText() {
        val screen = openEditor()
        val editView = screen.binding.editView
        screen.binding.btnText.performClick()
        screen.binding.etTextInput.setText("first")
        screen.binding.tvTextDone.performClick()

        // A tap on the text opens it again; the new words replace it.
        val sticker = editView.texts.single()
        val t = SystemClock.uptimeMillis()
        editView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sticker.x, sticker.y, 0))
        editView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, sticker.x, sticker.y, 0))
        screen.binding.etTextInput.setText("second")
        screen.binding.tvTextDone.performClick()
        assertEquals("second", editView.texts.single().text)

        screen.binding.ivUndo.performClick()
        assertEquals(listOf("first"), editView.texts.map { it.text })
    }

    @Test
    fun fontChipsReadTheirWeights() {
        val b = openEditor().binding
        assertEquals(listOf("默认", "细体", "中等", "粗体"), listOf(b.tvFontDefault, b.tvFontThin, b.tvFontMedium, b.tvFontBold).map { it.text.toString() })
    }
}
