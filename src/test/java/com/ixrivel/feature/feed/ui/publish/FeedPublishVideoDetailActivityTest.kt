package com.ixrivel.feature.feed.ui.publish

import android.os.Looper
import app.feed.publish.FeedPublishVisibilityDialog
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishVisibility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend

/**
 * The video detail screen opens with its view model from the DI graph; its visibility row opens the
 * picker (UiUtils.showVisibilityPicker) and the pick lands in the draft; publishing a draft with no
 * media is refused and the screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPublishVideoDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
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
        screen.binding.titleText.performClick()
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
}
