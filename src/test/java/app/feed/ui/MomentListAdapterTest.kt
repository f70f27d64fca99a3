package app.feed.ui

import android.view.View
import android.widget.FrameLayout
import app.feed.moments.MomentType
import app.feed.moments.MoreMenuMode
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MomentListAdapterTest {

    @Test
    fun aRowReportsItsActionsAndALockedListOffersTheFriendRequest() {
        val context = AppBackend.bootstrap()
        val menuClicks = mutableListOf<Long>()
        val likes = mutableListOf<FeedMomentListItem>()
        var friendRequests = 0
        val adapter = MomentListAdapter(
            MomentType.IM_SOCIAL, MoreMenuMode.OTHER,
            { id, _ -> menuClicks += id }, {}, { likes += it }, {}, {}, 0L,
        )
        adapter.onApplyFriendClick = { friendRequests++ }
        val post = FeedMomentListItem.ImagePost(
            id = 7L, authorUserId = 42L, nickname = "Ann", timeLabel = "1h", content = "hello",
            imageCount = 0, likeCount = 3, favoriteCount = 0, commentCount = 1, shareCount = 0, liked = false,
        )
        adapter.differ.submitList(listOf(post))

        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val row = holder.binding
        assertEquals("Ann", row.tvNickname.text.toString())
        assertEquals(View.GONE, row.clImages.visibility)
        assertEquals(View.GONE, row.flLock.visibility)
        row.ivMore.performClick()
        row.actionBar.likeIcon.performClick()
        assertEquals(listOf(7L), menuClicks)
        assertEquals(listOf<FeedMomentListItem>(post), likes)

        adapter.feedLocked = true
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, row.flLock.visibility)
        row.tvApplyFriend.performClick()
        assertEquals(1, friendRequests)
    }
}
