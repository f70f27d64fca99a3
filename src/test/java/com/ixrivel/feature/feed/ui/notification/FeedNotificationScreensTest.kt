package com.ixrivel.feature.feed.ui.notification

import android.app.Activity
import badge.BadgeCount
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.network.UserSocialApi
import com.ixrivel.feature.feed.data.model.FeedCommentPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedLikeOperateRequestDto
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
import com.ixrivel.feature.feed.network.FeedMomentApi
import com.ixrivel.feature.feed.ui.notification.comment.FeedReceivedCommentsActivity
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity
import com.ixrivel.feature.feed.ui.notification.like.FeedReceivedLikesActivity
import databinding.FollowerItemBinding
import databinding.LikeItemBinding
import feed.interaction.FeedInteractionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor
import ui.binding.FeedReceivedCommentItemBinding

/**
 * The interaction screens, opened by their routes: B likes, comments on or follows A's moment, A opens the screen and
 * sees B's row, and opening it marks that kind read, so A's badge count for it drops to 0.
 */
@RunWith(RobolectricTestRunner::class)
class FeedNotificationScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** A posts a moment, B (phone [b]) does [act] with its id and A's id, then A signs in again. */
    private fun bActsOnAsMoment(a: String, b: String, act: suspend (feedId: Long, aId: Long) -> Unit) {
        val aId = AppBackend.loginAs(a).userInfo!!.userId
        val feedId = runBlocking {
            RetrofitManager.create(FeedApi::class.java)
                .publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "湖边")).data!!
        }
        AppBackend.loginAs(b)
        runBlocking { act(feedId, aId) }
        AppBackend.loginAs(a)
    }

    private fun badge(): BadgeCount = runBlocking { (FeedInteractionRepository().fetchBadgeCount() as Resource.Success).data }

    private inline fun <reified T : Activity> open(path: String): T {
        val app = RuntimeEnvironment.getApplication()
        // ARouter keeps the Application of its first init in a static; under Robolectric each test has its own.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        ARouter.getInstance().build(path).navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun rowBinding(list: androidx.recyclerview.widget.RecyclerView) =
        (list.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<*>).binding

    @Test
    fun receivedLikesListsTheLikerAndClearsTheLikeBadge() {
        bActsOnAsMoment("13720200011", "13720200012") { feedId, _ ->
            RetrofitManager.create(FeedMomentApi::class.java).operateLike(FeedLikeOperateRequestDto(targetType = 1, targetId = feedId))
        }
        assertEquals(1, badge().likeCount)

        val screen = open<FeedReceivedLikesActivity>("/feed/notification/likes")
        waitFor("B's like") { screen.adapter.data.size == 1 }
        assertEquals("用户0012", (rowBinding(screen.binding.rvList) as LikeItemBinding).nickname.text.toString())
        waitFor("the like badge to clear") { badge().likeCount == 0 }
    }

    @Test
    fun receivedCommentsListsTheCommentAndClearsTheCommentBadge() {
        bActsOnAsMoment("13720200021", "13720200022") { feedId, _ ->
            RetrofitManager.create(FeedMomentApi::class.java).publishComment(FeedCommentPublishRequestDto(feedId = feedId, content = "好看"))
        }
        assertEquals(1, badge().commentCount)

        val screen = open<FeedReceivedCommentsActivity>("/feed/notification/comments")
        waitFor("B's comment") { screen.adapter.data.size == 1 }
        val row = rowBinding(screen.binding.rvList) as FeedReceivedCommentItemBinding
        assertEquals("用户0022", row.nickname.text.toString())
        assertEquals("好看", row.tvComment.text.toString())
        waitFor("the comment badge to clear") { badge().commentCount == 0 }
    }

    @Test
    fun newFollowersListsTheFollowerAndClearsTheFollowerBadge() {
        bActsOnAsMoment("13720200031", "13720200032") { _, aId ->
            RetrofitManager.create(UserSocialApi::class.java).followUser(aId)
        }
        assertEquals(1, badge().followerCount)

        val screen = open<FeedNewFollowersActivity>("/feed/notification/followers")
        waitFor("B's follow") { screen.adapter.data.size == 1 }
        assertEquals("用户0032", (rowBinding(screen.binding.rvList) as FollowerItemBinding).nickname.text.toString())
        waitFor("the follower badge to clear") { badge().followerCount == 0 }
    }
}
