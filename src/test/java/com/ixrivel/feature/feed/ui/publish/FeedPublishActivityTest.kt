package com.ixrivel.feature.feed.ui.publish

import android.content.Intent
import android.os.Looper
import android.widget.TextView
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

/**
 * The publish screen opens on its image tab through the DI graph; a text-only moment is refused
 * on the screen (the app and its backend take a moment only with images or a video), so the
 * view model never starts a publish and the screen stays open with the text in the draft.
 */
@RunWith(RobolectricTestRunner::class)
class FeedPublishActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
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
}
