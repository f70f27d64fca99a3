package com.ixrivel.feature.feed.ui.discover.video

import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import app.feed.base.PlaybackSession
import app.util3.SharedHolder
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import stubserver.waitFor

/** The landscape screen takes the shared player session, changes its speed and hands the item back on leave. */
@RunWith(RobolectricTestRunner::class)
class FeedDiscoverLandscapeFullscreenActivityTest {

    private var player: ExoPlayer? = null
    private val item = FeedDiscoverVideoItem(
        feedId = 7L, userId = 3L, videoUrl = "", coverUrl = null, authorId = 3L, nickname = "alice",
        avatar = null, description = "  ", likeCount = 0L, commentCount = 0L, favoriteCount = 0L,
        shareCount = 0L, isFollowed = false, productName = null, productImage = null, productId = null,
    )

    @After
    fun releasePlayer() {
        SharedHolder.instance = null
        player?.release()
    }

    @Test
    fun withoutASessionTheScreenCloses() {
        SharedHolder.instance = null
        val screen = Robolectric.buildActivity(FeedDiscoverLandscapeFullscreenActivity::class.java).setup().get()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun speedPanelSetsThePlayerSpeedAndBackHandsTheItemBack() {
        val exo = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        player = exo
        SharedHolder.instance = PlaybackSession(exo, item, 0)

        val screen = Robolectric.buildActivity(FeedDiscoverLandscapeFullscreenActivity::class.java).setup().get()
        // A blank description falls back to the author's handle.
        assertEquals("@alice", screen.binding.tvLandscapeTitle.text.toString())
        assertSame(exo, screen.binding.playerViewLandscape.player)

        screen.binding.tvLandscapeSpeed.performClick()
        assertEquals(View.VISIBLE, screen.binding.layoutLandscapeSpeedOverlay.visibility)
        screen.binding.tvLandscapeSpeed200.performClick()
        assertEquals(2f, exo.playbackParameters.speed, 0f)
        assertEquals("2x", screen.binding.tvLandscapeSpeed.text.toString())

        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertSame(item, SharedHolder.instance!!.item)
    }

    @Test
    fun aRefusedFollowKeepsTheButtonToRetry() {
        AppBackend.loginAs("13999937031")
        val exo = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        player = exo
        // The stand-in knows no user 9999999, so it refuses the follow.
        SharedHolder.instance = PlaybackSession(exo, item.copy(authorId = 9_999_999L), 0)
        val screen = Robolectric.buildActivity(FeedDiscoverLandscapeFullscreenActivity::class.java).setup().get()
        screen.window.decorView.layOut()
        assertTrue("back and follow show", listOf(screen.binding.ivLandscapeBack, screen.binding.ivLandscapeFollow)
            .all { it.shows() })
        screen.binding.ivLandscapeFollow.performClick()
        waitFor("the follow's answer") { !screen.followInFlight }
        assertEquals(View.VISIBLE, screen.binding.ivLandscapeFollow.visibility)
    }

    @Test
    fun releasingTheSeekBarBeforeTheDurationIsKnownEndsTheDrag() {
        val exo = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        player = exo
        SharedHolder.instance = PlaybackSession(exo, item, 0)
        val screen = Robolectric.buildActivity(FeedDiscoverLandscapeFullscreenActivity::class.java).setup().get()
        val bar = screen.binding.seekLandscapeProgress
        val listener = shadowOf(bar).onSeekBarChangeListener
        // The player has no media, so its duration is still unknown.
        listener.onStartTrackingTouch(bar)
        listener.onStopTrackingTouch(bar)
        assertFalse(screen.isSeeking)
    }
}
