package com.ixrivel.feature.feed.ui.moments

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedCommentPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
import com.ixrivel.feature.feed.network.FeedMomentApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.toastText
import stubserver.waitFor

/**
 * The moment detail screen against the backend stand-in: a posted moment opens with its text and its comment, and a
 * comment sent from the input bar goes to the top of the list; deleting the own comment lowers the count.
 */
@RunWith(RobolectricTestRunner::class)
class FeedMomentDetailActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun postedMomentOpensWithItsCommentsAndTakesANewOne() {
        AppBackend.loginAs("13800000073")
        val feedId = runBlocking {
            val feed = RetrofitManager.create(FeedApi::class.java)
                .publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "山里的早晨")).data!!
            RetrofitManager.create(FeedMomentApi::class.java)
                .publishComment(FeedCommentPublishRequestDto(feedId = feed, content = "真美"))
            feed
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedMomentDetailActivity::class.java)
            .putExtra("feed_id", feedId)
        val screen = Robolectric.buildActivity(FeedMomentDetailActivity::class.java, intent).setup().get()

        waitFor("the moment and its comment") {
            screen.currentMomentItem != null && screen.comments.size == 1 && !screen.commentLoading
        }
        assertEquals(feedId, screen.currentFeedId)
        assertEquals("山里的早晨", screen.binding.tvMomentContent.text.toString())
        assertEquals("真美", screen.comments.single().content)
        assertEquals("刚刚", screen.comments.single().timeLabel)
        assertEquals(1, screen.commentAdapter.itemCount)

        screen.binding.etComment.setText("想去")
        screen.binding.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the sent comment") { screen.comments.size == 2 && !screen.commentInFlight }
        assertEquals(listOf("想去", "真美"), screen.comments.map { it.content })
        assertEquals("", screen.binding.etComment.text.toString())
    }

    @Test
    fun followingTheAuthorIsConfirmed() {
        AppBackend.loginAs("13800000074")
        val feedId = runBlocking {
            RetrofitManager.create(FeedApi::class.java)
                .publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "湖边的树")).data!!
        }
        AppBackend.loginAs("13800000075")
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedMomentDetailActivity::class.java).putExtra("feed_id", feedId)
        val screen = Robolectric.buildActivity(FeedMomentDetailActivity::class.java, intent).setup().get()
        waitFor("the moment") { screen.currentMomentItem != null }
        assertEquals(View.VISIBLE, screen.binding.tvFollow.visibility)

        screen.binding.tvFollow.performClick()
        waitFor("the follow") { toastText() == "关注成功" }
        assertEquals(View.GONE, screen.binding.tvFollow.visibility)
    }

    @Test
    fun deletingTheOwnCommentLowersTheCount() {
        AppBackend.loginAs("13800000076")
        val feedId = runBlocking {
            val feed = RetrofitManager.create(FeedApi::class.java)
                .publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "落叶")).data!!
            RetrofitManager.create(FeedMomentApi::class.java).publishComment(FeedCommentPublishRequestDto(feedId = feed, content = "秋天"))
            feed
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedMomentDetailActivity::class.java).putExtra("feed_id", feedId)
        val screen = Robolectric.buildActivity(FeedMomentDetailActivity::class.java, intent).setup().get()
        waitFor("the moment and its comment") { screen.binding.tvMomentContent.text.toString() == "落叶" && screen.comments.size == 1 && !screen.commentLoading }
        assertEquals("评论 1", screen.binding.tvCommentCount.text.toString())
        screen.deleteComment(screen.comments.single())
        waitFor("the deleted comment and its count") { screen.comments.isEmpty() && screen.binding.tvCommentCount.text.toString() == "评论 0" }
    }
}
