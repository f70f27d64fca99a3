package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util3.PrivacyConsentUtil
import com.ixrivel.feature.im.publicspace.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.texts
import stubserver.waitFor

/** The chat image preview: one picture message's local file shows in the pager and saves to the album. */
@RunWith(RobolectricTestRunner::class)
class ChatImagePreviewActivityTest {

    @Test
    fun aChatPictureShowsAndSavesToTheAlbum() {
        PrivacyConsentUtil.acceptPolicy()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "chat_pic.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, ChatImagePreviewActivity::class.java)
            .putStringArrayListExtra("image_urls", arrayListOf(file.absolutePath))
            .putExtra("image_index", 0)
        val screen = Robolectric.buildActivity(ChatImagePreviewActivity::class.java, intent).setup().get()
        val pages = screen.binding.viewPager.getChildAt(0) as RecyclerView
        waitFor("the picture") { (pages.getChildAt(0) as? ImageView)?.drawable != null }
        assertEquals(1, pages.adapter!!.itemCount)

        screen.saveCurrentImageToAlbum()
        val resolver = shadowOf(app.contentResolver)
        waitFor("the album entry") { resolver.insertStatements.isNotEmpty() }
        // The save job ends on the main thread with its toast; waiting for it keeps the job from resuming in a later test.
        waitFor("the saved toast") { ShadowToast.getLatestToast() != null }
        assertTrue(app.getString(R.string.chat_image_saved) in ShadowToast.getLatestToast().view!!.texts())
        assertTrue(resolver.insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }
}
