package com.ixrivel.feature.feed.ui.notification

import android.app.Activity
import app.feed.comment.FeedCommentsListener
import app.peldavan.FollowersListEventListener
import badge.BadgeCount
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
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
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.layOut
import stubserver.nextStarted
import stubserver.waitFor
import ui.binding.FeedReceivedCommentItemBinding

/**
 * The interaction screens, opened by their routes: B likes or comments on A's moment, or others follow A; A opens the
 * screen and sees the rows newest first (the next page below the first), and opening it marks that kind read, so A's
 * badge count for it drops to 0; the last page ends the list's paging.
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

    /** A posts a moment, B (phone [b]) does [act] with its id, then A signs in again. */
    private fun bActsOnAsMoment(a: String, b: String, act: suspend (feedId: Long) -> Unit) {
        AppBackend.loginAs(a)
        val feedId = runBlocking {
            RetrofitManager.create(FeedApi::class.java)
                .publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "湖边")).data!!
        }
        AppBackend.loginAs(b)
        runBlocking { act(feedId) }
        AppBackend.loginAs(a)
    }

    private fun badge(): BadgeCount = runBlocking { (FeedInteractionRepository().fetchBadgeCount() as Resource.Success).data }

    private inline fun <reified T : Activity> open(path: String): T {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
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
        bActsOnAsMoment("13720200011", "13720200012") { feedId ->
            RetrofitManager.create(FeedMomentApi::class.java).operateLike(FeedLikeOperateRequestDto(targetType = 1, targetId = feedId))
        }
        assertEquals(1, badge().likeCount)

        val screen = open<FeedReceivedLikesActivity>("/feed/notification/likes")
        waitFor("B's like") { screen.adapter.data.size == 1 }
        assertEquals("用户0012", (rowBinding(screen.binding.rvList) as LikeItemBinding).nickname.text.toString())
        waitFor("the only page to end paging") { screen.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        waitFor("the like badge to clear") { badge().likeCount == 0 }
    }

    @Test
    fun receivedCommentsListsTheCommentsPageByPageAndClearsTheCommentBadge() {
        bActsOnAsMoment("13720200021", "13720200022") { feedId ->
            for (i in 1..11) RetrofitManager.create(FeedMomentApi::class.java).publishComment(FeedCommentPublishRequestDto(feedId = feedId, content = "好看$i"))
        }
        assertEquals(11, badge().commentCount)

        val screen = open<FeedReceivedCommentsActivity>("/feed/notification/comments")
        waitFor("the first page") { screen.adapter.data.size >= 10 }
        val row = rowBinding(screen.binding.rvList) as FeedReceivedCommentItemBinding
        assertEquals("用户0022", row.nickname.text.toString())
        assertEquals("好看11", row.tvComment.text.toString())
        FeedCommentsListener(screen).onLoadMore()
        waitFor("the second page") { screen.adapter.data.size == 11 }
        assertEquals((11 downTo 1).map { "好看$it" }, screen.adapter.data.map { it.commentText })
        waitFor("the last page to end paging") { screen.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        waitFor("the comment badge to clear") { badge().commentCount == 0 }
    }

    @Test
    fun newFollowersListsTheFollowersPageByPageAndClearsTheFollowerBadge() {
        val aId = AppBackend.loginAs("13720200300").userInfo!!.userId
        val fans = (1..11).map { "137202003%02d".format(it) }
        for (fan in fans) {
            AppBackend.loginAs(fan)
            runBlocking { RetrofitManager.create(UserSocialApi::class.java).followUser(aId) }
        }
        AppBackend.loginAs("13720200300")
        assertEquals(11, badge().followerCount)

        val screen = open<FeedNewFollowersActivity>("/feed/notification/followers")
        waitFor("the first page") { screen.adapter.data.size >= 10 }
        assertEquals("用户0311", (rowBinding(screen.binding.rvList) as FollowerItemBinding).nickname.text.toString())
        FollowersListEventListener(screen).onLoadMore()
        waitFor("the second page") { screen.adapter.data.size == 11 }
        assertEquals(fans.reversed().map { "用户" + it.takeLast(4) }, screen.adapter.data.map { it.nickname })
        waitFor("the last page to end paging") { screen.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        waitFor("the follower badge to clear") { badge().followerCount == 0 }
    }

    @Test
    fun tappingAFollowersRowOpensTheirProfile() {
        val aId = AppBackend.loginAs("13720200401").userInfo!!.userId
        val fanId = AppBackend.loginAs("13720200402").userInfo!!.userId
        runBlocking { RetrofitManager.create(UserSocialApi::class.java).followUser(aId) }
        AppBackend.loginAs("13720200401")

        val screen = open<FeedNewFollowersActivity>("/feed/notification/followers")
        waitFor("the follower's row") { screen.binding.rvList.layOut().findViewHolderForAdapterPosition(0) != null }
        (rowBinding(screen.binding.rvList) as FollowerItemBinding).root.performClick()
        val profile = nextStarted()
        assertEquals(fanId, profile.getLongExtra("target_user_id", 0L))
    }
}
