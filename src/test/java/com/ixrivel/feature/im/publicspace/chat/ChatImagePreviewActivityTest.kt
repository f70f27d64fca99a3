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
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.ixrivel.core.share.CoreShareConfirmDialog
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity
import com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress
import org.robolectric.annotation.Config
import stubserver.ImChatFixtures
import stubserver.ObjectStoreTrust
import stubserver.OnlineFriends
import stubserver.clickRow
import stubserver.layOut
import stubserver.nextStarted
import stubserver.shows
import stubserver.texts
import stubserver.waitFor

/** The chat image preview: one picture message's local file shows in the pager and saves to the album; an edited picture sent to a friend reaches them as an image with its size. */
@RunWith(RobolectricTestRunner::class)
class ChatImagePreviewActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = ObjectStoreTrust.trust()
        @AfterClass @JvmStatic fun untrust() = ObjectStoreTrust.untrust()
    }

    @Test
    fun aChatPictureShowsAndSavesToTheAlbum() {
        PrivacyConsentUtil.acceptPolicy()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "chat_pic.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, ChatImagePreviewActivity::class.java)
            .putStringArrayListExtra("image_urls", arrayListOf(file.absolutePath))
            .putExtra("image_index", 0)
            .putExtra("image_show_close", true)
        val screen = Robolectric.buildActivity(ChatImagePreviewActivity::class.java, intent).setup().get()
        val pages = screen.binding.viewPager.getChildAt(0) as RecyclerView
        waitFor("the picture") { (pages.getChildAt(0) as? ImageView)?.drawable != null }
        assertEquals(1, pages.adapter!!.itemCount)
        // The entry a picture's QR code shows reads its action.
        assertEquals(listOf("识别图中二维码"), screen.binding.layoutRecognizeQr.texts())
        screen.window.decorView.layOut()
        assertTrue("the close button shows", screen.binding.ivClose.shows())

        screen.saveCurrentImageToAlbum()
        val resolver = shadowOf(app.contentResolver)
        waitFor("the album entry") { resolver.insertStatements.isNotEmpty() }
        // The save job ends on the main thread with its toast; waiting for it keeps the job from resuming in a later test.
        waitFor("the saved toast") { ShadowToast.getLatestToast() != null }
        assertTrue(app.getString(R.string.chat_image_saved) in ShadowToast.getLatestToast().view!!.texts())
        assertTrue(resolver.insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }

    @Test
    @Config(shadows = [ShadowNumericAddress::class])
    fun anEditedPictureSentToAFriendArrivesAsAnImageWithItsSize() {
        val online = OnlineFriends("13900000895", "13900000896")
        ImChatFixtures.text(online.b, online.a, "hi")
        val file = File(online.app.cacheDir, "edited_pic.png")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(online.app, ChatImagePreviewActivity::class.java)
            .putStringArrayListExtra("image_urls", arrayListOf(file.absolutePath)).putExtra("image_allow_edit", true)
        val screen = Robolectric.buildActivity(ChatImagePreviewActivity::class.java, intent).setup().get()
        screen.editCurrentImage()
        waitFor("the editor") { shadowOf(screen).peekNextStartedActivityForResult() != null }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("image_output_uri", Uri.fromFile(file).toString()))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("CoreBottomActionSheetDialog") as DialogFragment
        sheet.dialog!!.window!!.decorView.clickRow(screen.getString(R.string.send_to_friend))

        val picker = Robolectric.buildActivity(ChatForwardPickActivity::class.java, nextStarted()).setup().get()
        waitFor("the share targets") { picker.viewModel.recentConversations.value.isNotEmpty() }
        picker.viewModel.onItemClick(picker.viewModel.recentConversations.value.single())
        waitFor("the confirm") { picker.supportFragmentManager.findFragmentByTag(CoreShareConfirmDialog.TAG) != null }
        (picker.supportFragmentManager.findFragmentByTag(CoreShareConfirmDialog.TAG) as CoreShareConfirmDialog).binding.subtitleView.performClick()
        waitFor("the picture at the friend's chat") { ImChatFixtures.contents(online.a, online.b).any { "\"width\":40" in it && "\"height\":30" in it } }
    }
}
