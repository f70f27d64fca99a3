package com.ixrivel.feature.feed.ui.moments

import android.content.Intent
import app.feed.base.FeedVideoHolder
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
import feed.video.EntryVideoFeedFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The youvision video screen against the backend stand-in: a video moment the user posted is bound into the
 * screen's list, and the row's player is attached and set to play.
 */
@RunWith(RobolectricTestRunner::class)
class FeedUserYouvisionVideoActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun postedVideoMomentIsBoundAndItsPlayerStarts() {
        val me = AppBackend.loginAs("13800000977").userInfo!!.userId
        val feedId = runBlocking {
            RetrofitManager.create(FeedApi::class.java).publishFeed(
                FeedPublishRequest(
                    feedType = 5, visibility = 1, isYouvision = 1, content = "海边的风",
                    videoUrl = AppBackend.server.baseUrl() + "stub/clip.mp4", duration = 12,
                ),
            ).data!!
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedUserYouvisionVideoActivity::class.java)
            .putExtra("target_user_id", me)
        val screen = Robolectric.buildActivity(FeedUserYouvisionVideoActivity::class.java, intent).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<EntryVideoFeedFragment>().single()
        val list = fragment.binding.rvVideoFeed

        fun row(): FeedVideoHolder? = list.findViewHolderForAdapterPosition(0) as? FeedVideoHolder
        waitFor("the posted video's row") { row()?.item?.feedId == feedId }
        val row = row()!!
        assertEquals(1, fragment.feedAdapter.itemCount)
        assertEquals("海边的风", row.binding.tvDescription.text.toString())

        waitFor("the row's player") { row.player != null }
        assertSame(row.player, row.binding.playerView.player)
        assertTrue(row.player!!.playWhenReady)
    }
}
