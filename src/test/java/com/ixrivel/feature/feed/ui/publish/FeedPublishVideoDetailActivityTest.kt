package com.ixrivel.feature.feed.ui.publish

import android.os.Looper
import app.feed.publish.FeedPublishVisibilityDialog
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishVisibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.ObjectStoreTrust
import stubserver.clickRow
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.shows
import stubserver.waitFor
import stubserver.withText
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.feed.ui.moments.FeedUserYouvisionVideoActivity
import com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress
import app.feed.base.FeedVideoHolder
import feed.video.EntryVideoFeedFragment
import org.junit.AfterClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * The video detail screen opens with its view model from the DI graph; its visibility row opens the
 * picker (UiUtils.showVisibilityPicker) and the pick lands in the draft; publishing a draft with no
 * media is refused and the screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNumericAddress::class])
class FeedPublishVideoDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = ObjectStoreTrust.trust()

        @AfterClass
        @JvmStatic
        fun untrust() = ObjectStoreTrust.untrust()
    }

    @Test
    fun visibilityPickAndPublishWithoutMedia() {
        AppBackend.loginAs("13800000061")
        FeedPublishDraftHolder.reset()
        val screen = Robolectric.buildActivity(FeedPublishVideoDetailActivity::class.java).setup().get()
        assertNotNull(screen.viewModel)

        screen.binding.rowVisibility.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("FeedPublishVisibilityBottomSheet") as FeedPublishVisibilityDialog
        sheet.binding.rowFriends.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FeedPublishVisibility.FRIENDS, FeedPublishDraftHolder.draft.visibility)

        screen.binding.noteInput.setText("新视频")
        assertEquals(listOf("发布", "发布"), listOf(screen.binding.titleText, screen.binding.priceText).map { it.text.toString() })
        screen.binding.root.withText("发布")!!.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.viewModel.publishState.value.isPublishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("新视频", FeedPublishDraftHolder.draft.description)
        assertFalse(screen.viewModel.publishState.value.isPublishing)
        assertFalse(screen.isFinishing)
    }

    /** A product picked for the video goes with it: its row in the user's video page shows the product and opens it. */
    @Test
    fun aLinkedProductGoesWithThePublishedVideo() {
        val me = AppBackend.loginAs("13720204041").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")
        AppBackend.post("/stub/crm/spirit/inventory/add", "{\"userId\":\"$me\",\"productId\":9102,\"quantity\":3}")
        FeedPublishDraftHolder.reset()
        val app = RuntimeEnvironment.getApplication()
        val clip = java.io.File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        // the clip's length and first frame, as the device's media retriever would read them
        DataSource.setFileDescriptorTransform { _, _ -> "clip" }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("clip"), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("clip"), 0L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        pointRouterAt(app)
        ARouter.getInstance().build("/feed/publish/video/detail").withString("media_uri", Uri.fromFile(clip).toString()).navigation()
        val screen = Robolectric.buildActivity(FeedPublishVideoDetailActivity::class.java, nextStarted()).setup().get()

        screen.binding.rowLinkProduct.root.performClick()
        val pickReq = nextStarted()
        val pick = Robolectric.buildActivity(FeedPublishLinkProductActivity::class.java, pickReq).setup().get()
        waitFor("the showcase") { pick.adapter.data.isNotEmpty() }
        pick.binding.rvProducts.layOut().clickRow("白毫银针")
        pick.binding.btnConfirm.performClick()
        shadowOf(screen).receiveResult(pickReq, Activity.RESULT_OK, null)
        screen.window.decorView.layOut()
        assertTrue("the product's preview button shows", screen.binding.rowLinkProduct.btnProductPreview.shows())
        screen.binding.titleText.performClick()
        waitFor("the video is published") { shadowOf(Looper.getMainLooper()).idle(); screen.isFinishing }

        ARouter.getInstance().build("/feed/user/youvision/video").withLong("target_user_id", me).navigation()
        val page = Robolectric.buildActivity(FeedUserYouvisionVideoActivity::class.java, nextStarted()).setup().get()
        val list = page.supportFragmentManager.fragments.filterIsInstance<EntryVideoFeedFragment>().single().binding.rvVideoFeed
        waitFor("the video's row") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0) as FeedVideoHolder
        assertEquals("白毫银针", row.binding.tvProductName.text.toString())
        row.binding.layoutProduct.performClick()
        assertEquals(9102L, nextStarted().getLongExtra("product_id", 0))
    }
}
