package com.ixrivel.feature.feed.ui.publish

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import app.util3.PrivacyConsentUtil
import consent.dialog.ContactsFlags
import android.view.View.MeasureSpec
import app.feed.publish.ImagePickerAdapter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.RuntimeEnvironment
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.AppBackend
import stubserver.ObjectStoreTrust
import stubserver.toastText
import stubserver.waitFor
import com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress
import org.junit.AfterClass
import org.robolectric.annotation.Config

/**
 * The publish screen opens on its image tab through the DI graph; a text-only moment is refused
 * on the screen (the app and its backend take a moment only with images or a video), so the
 * view model never starts a publish and the screen stays open with the text in the draft.
 */
@RunWith(RobolectricTestRunner::class)
// the photos go to the object store's HTTPS host, which the OSS SDK takes only with Android's numeric-address check
@Config(shadows = [ShadowNumericAddress::class])
class FeedPublishActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = ObjectStoreTrust.trust()

        @AfterClass
        @JvmStatic
        fun untrust() = ObjectStoreTrust.untrust()
    }

    @Test
    fun textOnlyMomentIsRefused() {
        AppBackend.loginAs("13800000062")
        FeedPublishDraftHolder.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedPublishActivity::class.java)
            .putExtra("publish_tab", "image")
        val screen = Robolectric.buildActivity(FeedPublishActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.binding.panelImage.isShown)
        assertFalse(screen.binding.panelShoot.isShown)

        screen.binding.etImageDescription.setText("今天天气不错")
        screen.binding.desPublishBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("DEPRECATION") val toastView = ShadowToast.getLatestToast().view!!
        assertEquals(
            screen.getString(R.string.feed_publish_error_empty),
            toastView.findViewById<TextView>(2131365199)!!.text.toString(),
        )
        assertFalse(screen.viewModel.publishState.value.isPublishing)
        assertEquals("今天天气不错", FeedPublishDraftHolder.draft.description)
        assertFalse(screen.isFinishing)
    }

    /** Images picked in the album reach the draft that the publish button reads, a removed one leaves it, and the rest are published. */
    @Test
    fun pickedImagesArePublished() {
        AppBackend.loginAs("13800000063")
        val app = RuntimeEnvironment.getApplication()
        PrivacyConsentUtil.acceptPolicy()
        ContactsFlags.isReady = true
        ContactsFlags.agreed = true
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val intent = Intent(app, FeedPublishActivity::class.java).putExtra("publish_tab", "image")
        val screen = Robolectric.buildActivity(FeedPublishActivity::class.java, intent).setup().get()
        val photos = (1..2).map { n ->
            java.io.File(app.cacheDir, "pick$n.jpg").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
            }
        }
        // the album's double-tap guard drops a pick within 600 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.pickImagesForImageTab()
        shadowOf(Looper.getMainLooper()).idle()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(ArrayList(photos.map { f -> LocalMedia().apply { path = f.path; realPath = f.path } }))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, FeedPublishDraftHolder.draft.imageUris.size)
        val grid = screen.binding.imageGrid
        grid.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 2000)
        (grid.findViewHolderForAdapterPosition(1) as ImagePickerAdapter.MediaHolder).remove.performClick()
        assertEquals(Uri.fromFile(photos[0]), FeedPublishDraftHolder.draft.imageUris.single())

        screen.binding.etImageDescription.setText("带图的动态")
        screen.binding.desPublishBtn.performClick()
        waitFor("the moment is published") { shadowOf(Looper.getMainLooper()).idle(); screen.isFinishing }
        assertEquals(screen.getString(R.string.feed_publish_success), toastText())
    }
}
