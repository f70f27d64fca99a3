package com.ixrivel.feature.feed.ui.moments

import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedCommentPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedCommentReplyPublishRequestDto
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
import stubserver.clickRow
import stubserver.toastText
import stubserver.waitFor
import android.os.Looper
import androidx.fragment.app.DialogFragment
import org.robolectric.Shadows.shadowOf

/**
 * The comment detail screen against the backend stand-in: the comment's replies load under it, and a reply sent
 * from the input bar is published, counted on the comment and shown after the reload.
 */
@RunWith(RobolectricTestRunner::class)
class FeedMomentCommentDetailActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun repliesLoadAndASentReplyJoinsThem() {
        AppBackend.loginAs("13800000051")
        val (feedId, commentId) = runBlocking {
            val feedApi = RetrofitManager.create(FeedApi::class.java)
            val moments = RetrofitManager.create(FeedMomentApi::class.java)
            val feed = feedApi.publishFeed(FeedPublishRequest(feedType = 1, visibility = 1, isYouvision = 0, content = "今天的茶")).data!!
            val comment = moments.publishComment(FeedCommentPublishRequestDto(feedId = feed, content = "好茶")).data!!
            moments.publishCommentReply(FeedCommentReplyPublishRequestDto(commentId = comment, toUserId = null, content = "确实"))
            feed to comment
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedMomentCommentDetailActivity::class.java)
            .putExtra("comment_id", commentId)
            .putExtra("feed_id", feedId)
            .putExtra("comment_content", "好茶")
            .putExtra("comment_reply_count", 1)
        val screen = Robolectric.buildActivity(FeedMomentCommentDetailActivity::class.java, intent).setup().get()

        waitFor("the first reply") { screen.replies.size == 1 && !screen.replyLoading }
        assertEquals("确实", screen.replies.single().content)
        assertEquals(1, screen.replyAdapter.itemCount)
        assertEquals("好茶", screen.binding.layoutRootComment.tvCommentContent.text.toString())

        screen.binding.etReplyInput.setText("同感")
        screen.binding.etReplyInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("the sent reply") { screen.replies.size == 2 && !screen.replyLoading }
        assertEquals(listOf("确实", "同感"), screen.replies.map { it.content })
        assertEquals(2, screen.rootComment.replyCount)
        assertEquals("", screen.binding.etReplyInput.text.toString())

        // deleting an own reply (confirmed on the sheet) keeps the count line in its form
        screen.confirmDeleteReply(screen.replies.first())
        shadowOf(Looper.getMainLooper()).idle()
        (screen.supportFragmentManager.findFragmentByTag("DeleteConfirmSheet") as DialogFragment).requireView().clickRow("删除")
        waitFor("the deleted reply") { shadowOf(Looper.getMainLooper()).idle(); toastText() == "删除成功" }
        assertEquals(listOf("同感"), screen.replies.map { it.content })
        assertEquals("共1条回复", screen.binding.emptyText.text.toString())
    }
}
