/*
 * Shows one moment comment with its paged replies and lets the user like or delete that comment,
 * like, delete or answer single replies, and post new replies. initData builds the root comment
 * purely from intent extras, binds it into the header and asks for the first reply page; later
 * pages are requested from the scroll listener. Every request is launched on lifecycleScope
 * through an action function, and one boolean in-flight field per kind of request keeps a repeated
 * tap from launching a duplicate. The replies list, replyNextPage and replyHasMore hold the paging
 * state that bindReplies and loadRepliesPage share.
 */
package com.ixrivel.feature.feed.ui.moments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.feed.moments.CommentDetailActivityBase
import app.feed.moments.DeleteConfirmSheet
import app.feed.moments.ReplyAdapter
import app.feed.moments.deleteReplyAction
import app.feed.moments.deleteRootCommentAction
import app.feed.moments.CommentDetailClickListener
import app.feed.moments.CommentDetailRunnable
import app.feed.moments.likeCommentAction
import app.feed.moments.likeReplyAction
import app.feed.moments.loadRepliesAction
import app.feed.moments.publishReplyAction
import app.feed.ui2.FeedTextFormatter
import app.feed.ui2.MomentViewBindings
import app.location2.ToastHelper
import app.util3.showSoftKeyboard
import app.util3.bindKeyboardInsets

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository

import kotlinx.coroutines.launch

import ui.binding.SearchScreenBinding

@Route(path = "/feed/moment/comment/detail")
class FeedMomentCommentDetailActivity : CommentDetailActivityBase() {

    lateinit var momentRepository: FeedMomentRepository

    /**
     * Set in initData before anything reads it; every request method checks its commentId and does
     * nothing while it is 0 or less, which is what a missing comment_id extra yields.
     */
    lateinit var rootComment: FeedMomentCommentUiItem

    /**
     * The three lambdas route a reply tap to focusReplyTo, its like control to operateReplyLike
     * and its delete control to confirmDeleteReply.
     */
    val replyAdapter = ReplyAdapter(
        { reply -> focusReplyTo(reply) },
        { reply -> operateReplyLike(reply) },
        { reply -> confirmDeleteReply(reply) },
    )

    /**
     * Rows handed to the adapter; bindReplies clears it on a reset and appends to it otherwise.
     */
    val replies = mutableListOf<FeedMomentReplyUiItem>()
    /**
     * Reply being answered, or null when answering the root comment; submitReply passes its userId
     * on as the recipient.
     */
    private var replyTarget: FeedMomentReplyUiItem? = null
    /**
     * Page used by the next appending load; a reset load always asks for page 1 whatever this
     * holds.
     */
    var replyNextPage = 1
    var replyHasMore = false
    /**
     * While true, loadRepliesPage returns at once, so bursts of scroll events cannot start
     * overlapping loads.
     */
    var replyLoading = false
    /**
     * Each of these flags guards one kind of request: the matching method returns without
     * launching while it is true and sets it just before launching.
     */
    var replyInFlight = false
    var replyDeleteInFlight = false
    var rootCommentLikeInFlight = false
    var rootCommentDeleteInFlight = false
    var replyLikeInFlight = false
    /**
     * When true, the next reset bind posts CommentDetailRunnable code 0 once and clears the flag.
     */
    var scrollRepliesToTopAfterRefresh = false
    /**
     * Read from the feed_user_id extra; stays 0 when the extra is absent.
     */
    var publisherUserId = 0L

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.feed_moment_activity_comment_detail_title)
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        binding.resultsList.adapter = replyAdapter
        setupReplyInput()
        binding.scrollView.setOnScrollChangeListener { view: View, _: Int, scrollY: Int, _: Int, _: Int ->
            val scrollView = view as? NestedScrollView ?: return@setOnScrollChangeListener
            // Only the first child is measured: with a 3000 px child in a 1000 px view, any
            // scrollY of 1840 or more (3000 − 1000 − 160) triggers a load, and loadMoreReplies
            // drops the call when replyHasMore is false.
            val child = scrollView.getChildAt(0) ?: return@setOnScrollChangeListener
            // Load the next page once the list is scrolled close to its end.
            if (scrollY >= child.measuredHeight - scrollView.measuredHeight - 160) {
                loadMoreReplies()
            }
        }
    }

    override fun initData() {
        publisherUserId = intent.getLongExtra("feed_user_id", 0L)
        rootComment = buildRootCommentFromRoute()
        bindRootComment(rootComment)
        // An empty reset bind before the load clears old rows and fills the empty-state text from
        // the extra's replyCount right away.
        bindReplies(emptyList(), reset = true)
        loadFirstReplies()
    }

    override fun initObserver() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turning off decor fitting before super.onCreate lets the window draw behind the system
        // bars; isFitsSystemWindows below also returns false to match.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun isFitsSystemWindows(): Boolean = false

    private fun buildRootCommentFromRoute(): FeedMomentCommentUiItem {
        val commentId = intent.getLongExtra("comment_id", 0L)
        return FeedMomentCommentUiItem(
            commentId = commentId,
            feedId = intent.getLongExtra("feed_id", 0L),
            userId = intent.getLongExtra("comment_user_id", 0L),
            nickname = intent.getStringExtra("comment_nickname").orEmpty().ifBlank { getString(R.string.feed_moment_activity_comment_detail_title) },
            avatarUrl = intent.getStringExtra("comment_avatar"),
            content = intent.getStringExtra("comment_content").orEmpty(),
            timeLabel = intent.getStringExtra("comment_time_label").orEmpty(),
            likeCount = intent.getIntExtra("comment_like_count", 0),
            liked = intent.getBooleanExtra("comment_liked", false),
            replyCount = intent.getIntExtra("comment_reply_count", 0),
        )
    }

    fun bindRootComment(comment: FeedMomentCommentUiItem) {
        val actionBar = binding.layoutRootComment
        MomentViewBindings.bindAvatar(
            actionBar.ivCommentAvatar,
            comment.userId,
            comment.avatarUrl,
            comment.avatarRes,
            0L,
        )
        // The delete control is handed to bindOwnerAction with the comment author's id, and its
        // action goes through the confirmation sheet.
        MomentViewBindings.bindOwnerAction(
            actionBar.tvCommentDelete,
            comment.userId,
            { confirmDeleteRootComment() },
        )
        actionBar.tvCommentNickname.text = comment.nickname
        actionBar.tvCommentTime.text = comment.timeLabel
        actionBar.tvCommentContent.text = comment.content
        // A liked comment shows the checked like drawable, otherwise the plain one.
        val likeIcon = if (comment.liked) R.drawable.feed_selector_home_rank_like_checked else R.drawable.feed_selector_home_rank_like
        actionBar.ivCommentLike.setImageResource(likeIcon)
        val likeText = FeedTextFormatter.formatCount(comment.likeCount)
        actionBar.tvCommentLikeCount.text = likeText
        // The reply count is shown raw, while the like count goes through formatCount.
        val replyText = comment.replyCount.toString()
        actionBar.tvCommentReplyCount.text = replyText
        // The reply preview is hidden and the row's own click cleared, so only the like icon and
        // the like count react, each with a CommentDetailClickListener carrying code 0 or 1.
        actionBar.replyPreviewContainer.visibility = View.GONE
        actionBar.root.setOnClickListener(null)
        actionBar.ivCommentLike.setOnClickListener(CommentDetailClickListener(this, 0))
        actionBar.tvCommentLikeCount.setOnClickListener(CommentDetailClickListener(this, 1))
    }

    fun bindReplies(items: List<FeedMomentReplyUiItem>, reset: Boolean) {
        if (reset) {
            replies.clear()
        }
        replies += items
        // The empty-state text shows the larger of the extra's replyCount and the loaded rows:
        // with replyCount 5 and 3 rows it shows 5, with 7 rows it shows 7.
        binding.emptyText.text = getString(R.string.feed_moment_activity_comment_replies_empty, maxOf(rootComment.replyCount, replies.size))
        replyAdapter.submitList(replies)
        if (reset && scrollRepliesToTopAfterRefresh) {
            scrollRepliesToTopAfterRefresh = false
            binding.scrollView.post(CommentDetailRunnable(this, 0))
        }
    }

    /**
     * Resets paging for a fresh first page; with replyHasMore false, loadMoreReplies ignores
     * scrolling until it is true again.
     */
    fun loadFirstReplies() {
        replyNextPage = 1
        replyHasMore = false
        loadRepliesPage(reset = true)
    }

    private fun loadMoreReplies() {
        if (!replyHasMore) return
        loadRepliesPage(reset = false)
    }

    /**
     * Returns without work while a load is running or the comment id is not positive; otherwise
     * marks loading and launches loadRepliesAction with page 1 for a reset or replyNextPage for an
     * append, together with the reset flag.
     */
    private fun loadRepliesPage(reset: Boolean) {
        if (replyLoading) return
        val comment = rootComment
        if (comment.commentId <= 0L) return
        replyLoading = true
        val pageNum = if (reset) 1 else replyNextPage
        lifecycleScope.launch {
            loadRepliesAction(pageNum, reset)
        }
    }

    /**
     * Reached through the companion's like handlers; ignored while a like is pending or when the
     * comment id is not positive.
     */
    private fun operateRootCommentLike() {
        if (rootCommentLikeInFlight) return
        val comment = rootComment
        if (comment.commentId <= 0L) return
        rootCommentLikeInFlight = true
        lifecycleScope.launch {
            likeCommentAction()
        }
    }

    /**
     * Deletion of the root comment runs only after the user confirms in DeleteConfirmSheet.
     */
    fun confirmDeleteRootComment() {
        DeleteConfirmSheet.show(this) { deleteRootComment() }
    }

    fun deleteRootComment() {
        if (rootCommentDeleteInFlight) return
        val comment = rootComment
        if (comment.commentId <= 0L) return
        rootCommentDeleteInFlight = true
        lifecycleScope.launch {
            deleteRootCommentAction()
        }
    }

    /**
     * One flag covers all replies, so while any reply's like is pending, likes on every other
     * reply are ignored as well.
     */
    fun operateReplyLike(reply: FeedMomentReplyUiItem) {
        if (replyLikeInFlight) return
        if (reply.replyId <= 0L) return
        replyLikeInFlight = true
        lifecycleScope.launch {
            likeReplyAction(reply)
        }
    }

    fun confirmDeleteReply(reply: FeedMomentReplyUiItem) {
        DeleteConfirmSheet.show(this) { deleteReply(reply) }
    }

    /**
     * As with likes, one flag serves all replies, and a reply with a non-positive id is never sent
     * for deletion.
     */
    fun deleteReply(reply: FeedMomentReplyUiItem) {
        if (replyDeleteInFlight) return
        if (reply.replyId <= 0L) return
        replyDeleteInFlight = true
        lifecycleScope.launch {
            deleteReplyAction(reply)
        }
    }

    private fun setupReplyInput() {
        bindKeyboardInsets(this, binding.root, binding.layoutBottomBar)
        binding.etReplyInput.setImeActionLabel(getString(R.string.feed_moment_editor_send), EditorInfo.IME_ACTION_SEND)
        // Only the IME send action submits and reports the event handled; any other action returns
        // false so the field's default handling applies.
        binding.etReplyInput.setOnEditorActionListener { _, actionId, _ ->
            val isSendActionFromKeyboard = actionId == EditorInfo.IME_ACTION_SEND
            if (isSendActionFromKeyboard) {
                submitReply()
                true
            } else {
                false
            }
        }
        binding.etReplyInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Each time the field gains focus, CommentDetailRunnable code 1 is posted to the
                // scroll view with a 200 ms delay.
                binding.scrollView.postDelayed(CommentDetailRunnable(this, 1), 200)
            }
        }
    }

    /**
     * The target stays set until clearReplyTarget runs, so every later submit addresses this
     * reply's author.
     */
    fun focusReplyTo(target: FeedMomentReplyUiItem) {
        replyTarget = target
        binding.etReplyInput.setHint(getString(R.string.feed_moment_activity_comment_reply_to, target.nickname))
        binding.etReplyInput.requestFocus()
        showSoftKeyboard(binding.etReplyInput)
    }

    private fun clearReplyTarget() {
        replyTarget = null
        binding.etReplyInput.setHint(getString(R.string.feed_moment_activity_comment_reply_hint))
    }

    private fun submitReply() {
        val text = binding.etReplyInput.text?.toString().orEmpty()
        publishReply(text, replyTarget?.userId, replyTarget?.nickname)
    }

    /**
     * Returns when the comment id is not positive or a publish is pending; trimmed text that is
     * empty shows a toast before the flag is set, so the user can retry at once. Only the
     * recipient id and trimmed text reach publishReplyAction.
     */
    private fun publishReply(content: String, toUserId: Long?, toNickname: String?) {
        val comment = rootComment
        if (comment.commentId <= 0L || replyInFlight) return
        val normalizedContent = content.trim()
        if (normalizedContent.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.feed_moment_activity_detail_empty_comment))
            return
        }
        replyInFlight = true
        lifecycleScope.launch {
            publishReplyAction(toUserId, normalizedContent)
        }
    }

    /**
     * Empties the field, restores the default hint and recipient, drops focus, then hides the
     * keyboard through InputMethodManager, taking the window token from the focused view, the
     * decor view or a new view, and again through the insets controller.
     */
    fun clearReplyInput() {
        binding.etReplyInput.text?.clear()
        clearReplyTarget()
        binding.etReplyInput.clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus ?: window?.decorView ?: View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Static entry points that take the activity explicitly; both like handlers ignore the view
     * and toggle the root comment like, and scrollToRepliesHeaderAfterBind only forwards to
     * scrollToRepliesHeader.
     */
    companion object {
        @JvmStatic
        fun onRootCommentLikeClick(activity: FeedMomentCommentDetailActivity, view: View) = activity.operateRootCommentLike()

        @JvmStatic
        fun onRootCommentLikeTap(activity: FeedMomentCommentDetailActivity, view: View) = activity.operateRootCommentLike()

        @JvmStatic
        fun scrollToRepliesHeaderAfterBind(activity: FeedMomentCommentDetailActivity) = scrollToRepliesHeader(activity)

        /**
         * Scrolls so the empty-state text's top offset within its parent lines up with the top of
         * the scroll view.
         */
        @JvmStatic
        fun scrollToRepliesHeader(activity: FeedMomentCommentDetailActivity) =
            activity.binding.scrollView.scrollTo(0, activity.binding.emptyText.top)
    }
}
