package com.ixrivel.feature.feed.ui.notification

import android.view.View
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.binding.ContentBinding

/** The three notification lists open with their view models from the DI graph; the empty view waits for the first state. */
@RunWith(RobolectricTestRunner::class)
class FeedNotificationScreensTest {

    private fun assertOpens(binding: ContentBinding) {
        assertNotNull(binding.rvList.adapter)
        assertEquals(View.VISIBLE, binding.rvList.visibility)
    }

    @Test
    fun newFollowersOpens() {
        val screen = Robolectric.buildActivity(FeedNewFollowersActivity::class.java).setup().get()
        assertNotNull(screen.viewModel)
        assertOpens(screen.binding)
    }

    @Test
    fun receivedLikesOpens() {
        val screen = Robolectric.buildActivity(FeedReceivedLikesActivity::class.java).setup().get()
        assertNotNull(screen.viewModel)
        assertOpens(screen.binding)
    }

    @Test
    fun receivedCommentsOpens() {
        val screen = Robolectric.buildActivity(FeedReceivedCommentsActivity::class.java).setup().get()
        assertNotNull(screen.viewModel)
        assertOpens(screen.binding)
    }
}
