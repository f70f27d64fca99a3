package com.ixrivel.feature.feed.ui.moments

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedCommentPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedCommentReplyPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import com.ixrivel.feature.feed.network.FeedApi
import com.ixrivel.feature.feed.network.FeedMomentApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.texts
import stubserver.toastText
import stubserver.waitFor

/**
 * The moment detail screen against the backend stand-in: a posted moment opens with its text and its comment, and a
 * comment sent from the input bar goes to the top of the list; deleting the own comment lowers the count, and a reply
 * deleted on the comment's detail leaves its preview.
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

    @Test
    fun replyDeletedOnTheCommentDetailLeavesThePreview() {
        AppBackend.loginAs("13800004278")
        val feedId = runBlocking {
            val feed = RetrofitManager.create(FeedApi::class.java)
                .publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "晚霞")).data!!
            val moments = RetrofitManager.create(FeedMomentApi::class.java)
            val comment = moments.publishComment(FeedCommentPublishRequestDto(feedId = feed, content = "好看")).data!!
            moments.publishCommentReply(FeedCommentReplyPublishRequestDto(commentId = comment, toUserId = null, content = "同意"))
            moments.publishCommentReply(FeedCommentReplyPublishRequestDto(commentId = comment, toUserId = null, content = "再看"))
            feed
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedMomentDetailActivity::class.java).putExtra("feed_id", feedId)
        val moment = Robolectric.buildActivity(FeedMomentDetailActivity::class.java, intent).setup()
        val screen = moment.get()
        waitFor("the comment and its preview") { screen.comments.size == 1 && screen.comments.single().replies.size == 2 }
        pointRouterAt(RuntimeEnvironment.getApplication())
        screen.binding.rvComments.layOut().getChildAt(0).performClick()
        val detailIntent = nextStarted()
        moment.pause().stop()
        val detail = Robolectric.buildActivity(FeedMomentCommentDetailActivity::class.java, detailIntent).setup().get()
        waitFor("the replies") { detail.replies.size == 2 && !detail.replyLoading }
        detail.deleteReply(detail.replies.first { it.content == "同意" })
        waitFor("the deleted reply") { toastText() == "删除成功" }
        detail.finish()
        moment.restart().resume()

        waitFor("the preview without it") { screen.comments.single().replies.map { it.content } == listOf("再看") }
        val row = screen.binding.rvComments.layOut().texts()
        assertTrue("用户4278：再看" in row && "查看全部1条回复" in row && row.none { "同意" in it })
    }
}
