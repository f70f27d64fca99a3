/*
 * Drives a comment-detail sheet: it binds a root comment's header, loads pages of its replies from
 * the repository and publishes new replies typed into the composer panel. State is shared through
 * mutable fields such as binding, rootComment, comments, the paging values and the busy flags. The
 * launched helper classes receive the controller itself, so they read and write those same fields.
 * Most methods return early while binding is null, and rootComment must be assigned before any
 * method that reads it. Busy flags are set before each coroutine is launched on lifecycleScope, so
 * a second request is ignored while one is in flight.
 */
package feed.moments.ui

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.feed.base.FeedDiscoverLayoutAction
import app.feed.ui2.FeedTextFormatter
import app.feed.ui2.MomentViewBindings
import app.location2.ToastHelper
import app.oss.SignedUrlResolver
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import kotlinx.coroutines.launch
import ui.binding.ImMainContentBinding
import ui.binding.ProductListBinding

class MomentCommentController(
    internal val repository: FeedMomentRepository,
    private val ossMediaResolver: SignedUrlResolver,
    internal val lifecycleOwner: LifecycleOwner,
    internal val hostActivityProvider: () -> Any?,
    @JvmField val inputBinder: CommentComposerPanel,
    @JvmField val contentLoader: FeedDiscoverLayoutAction,
) {
    var binding: ProductListBinding? = null
    lateinit var rootComment: FeedMomentCommentUiItem
    var replyCallback: ((Long, Int) -> Unit)? = null
    var likeCallback: ((Long) -> Unit)? = null
    @JvmField var replyTarget: FeedMomentReplyUiItem? = null
    internal var submitting = false
    internal var loadingPreview = false
    private var hasMoreReplies = false
    internal var hasMoreComments = false
    internal var initialLoaded = false
    @JvmField var refreshing = false
    internal var deletingComment = false
    internal var likingReply = false

    /**
     * Each MomentActionAdapter receives this controller and a distinct index of 0, 1 or 2.
     */
    internal val adapter =
        FeedMomentAdapter(MomentActionAdapter(0, this), MomentActionAdapter(1, this), MomentActionAdapter(2, this), 0)
    internal val comments = mutableListOf<FeedMomentReplyUiItem>()
    /**
     * Starts at 1; loadReplyContext sets it to 2 after fetching page 1, so a later non-refresh
     * loadReplies asks for page 2.
     */
    internal var pageIndex = 1
    internal var loadingReplies = false
    internal var scrollToBottomPending = false
    internal var lastUpdateTime = 0L

    /**
     * Does nothing while binding is null. The cast of section to ImMainContentBinding throws if
     * section holds another binding type.
     */
    fun bindRootComment(item: FeedMomentCommentUiItem) {
        val sheetBinding = binding ?: return
        val contentBinding = sheetBinding.section as ImMainContentBinding
        bindRootCommentMeta(contentBinding, item)
        bindRootCommentEngagement(contentBinding, item)
        bindRootCommentInteractions(contentBinding)
    }

    private fun bindRootCommentMeta(
        contentBinding: ImMainContentBinding,
        item: FeedMomentCommentUiItem,
    ) {
        MomentViewBindings.bindAvatar(contentBinding.ivCommentAvatar, item.userId, item.avatarUrl, item.avatarRes, 0L)
        MomentViewBindings.bindOwnerAction(contentBinding.tvCommentDelete, item.userId, CommentSheetAction(this, 2))
        contentBinding.tvCommentNickname.text = item.nickname
        contentBinding.tvCommentTime.text = item.timeLabel
        contentBinding.tvCommentContent.text = item.content
    }

    private fun bindRootCommentEngagement(
        contentBinding: ImMainContentBinding,
        item: FeedMomentCommentUiItem,
    ) {
        // Picks one of two drawable resources, depending only on item.liked.
        contentBinding.ivCommentLike.setImageResource(
            if (item.liked) {
                2131232193
            } else {
                2131232192
            },
        )
        contentBinding.tvCommentLikeCount.text = FeedTextFormatter.formatCount(item.likeCount)
        contentBinding.tvCommentReplyCount.text = item.replyCount.toString()
        // The reply preview area is hidden every time the header is bound.
        contentBinding.replyPreviewContainer.visibility = View.GONE
    }

    private fun bindRootCommentInteractions(contentBinding: ImMainContentBinding) {
        // Clears any earlier listener, so tapping the comment row itself does nothing.
        contentBinding.commentRoot.setOnClickListener(null)
        // Listeners read rootComment when clicked rather than the item passed to bindRootComment,
        // so they see any later reassignment of rootComment.
        contentBinding.ivCommentLike.setOnClickListener {
            likeCallback?.invoke(rootComment.commentId)
        }
        contentBinding.tvCommentLikeCount.setOnClickListener {
            likeCallback?.invoke(rootComment.commentId)
        }
        // Replying to the root clears replyTarget before updateHint runs, so the default hint
        // replaces any reply-to-nickname hint.
        val replyClickListener = View.OnClickListener {
            replyTarget = null
            updateHint()
            replyCallback?.invoke(rootComment.commentId, rootComment.replyCount)
        }
        contentBinding.ivCommentReply.setOnClickListener(replyClickListener)
        contentBinding.tvCommentReplyCount.setOnClickListener(replyClickListener)
    }

    /**
     * Returns without effect while a load is running or when the root id is not positive.
     * loadingReplies is set here and is not cleared anywhere in this class.
     */
    fun loadReplies(refresh: Boolean) {
        if (loadingReplies) return
        if (rootComment.commentId <= 0L) return
        loadingReplies = true
        // A refresh always requests page 1; otherwise pageIndex is used, for example 2 after
        // loadReplyContext has run.
        val targetPage = if (refresh) 1 else pageIndex
        lifecycleOwner.lifecycleScope.launch { CommentRepliesLoader2(this@MomentCommentController, targetPage, refresh).load() }
    }

    /**
     * Gathers the non-blank avatar URLs and returns the input unchanged if there are none.
     * Otherwise they are signed in one batch, and each item is copied with resolveUrl's result,
     * falling back to the original URL when resolveUrl gives null. For avatars "a", "" and null,
     * only "a" is signed, resolveUrl is called for "a" and "", and null stays null.
     */
    suspend fun resolveAvatars(comments: List<FeedMomentReplyUiItem>): List<FeedMomentReplyUiItem> {
        val urlsToResolve =
            comments.mapNotNull { comment ->
                comment.avatarUrl?.takeUnless(String::isBlank)
            }
        if (urlsToResolve.isEmpty()) return comments
        ossMediaResolver.ensureSignedUrls(urlsToResolve)
        return comments.map { comment ->
            val normalizedAvatar = comment.avatarUrl
            comment.copy(
                avatarUrl = normalizedAvatar?.let { ossMediaResolver.resolveUrl(it) ?: it },
            )
        }
    }

    fun updateComments(
        list: List<FeedMomentReplyUiItem>,
        replace: Boolean,
    ) {
        val sheetBinding = binding ?: return
        // With replace the old replies are dropped; otherwise the list is appended without
        // removing duplicates.
        if (replace) comments.clear()
        comments.addAll(list)
        // Shows the larger of the stored reply count and the loaded size, so with replyCount 3 and
        // 5 loaded items the label shows 5.
        sheetBinding.secondLabel.text = sheetBinding.root.context.getString(
            2131952207,
            maxOf(rootComment.replyCount, comments.size),
        )
        adapter.submitList(comments)
        // The scroll happens only on a replacing update while a scroll is pending, and the flag is
        // consumed the first time.
        if (!replace || !scrollToBottomPending) return
        scrollToBottomPending = false
        // Posting defers the scroll until after the new items are laid out, so FOCUS_DOWN reaches
        // the real bottom.
        sheetBinding.bodyView.post {
            val recyclerView = sheetBinding.bodyView as NestedScrollView
            recyclerView.fullScroll(View.FOCUS_DOWN)
        }
    }

    fun submitReply() {
        // The target is captured before the guards, so the launched action uses the reply chosen
        // at tap time even if replyTarget changes later.
        val targetReply = replyTarget
        val sheetBinding = binding ?: return
        val context = sheetBinding.root.context
        if (rootComment.commentId <= 0L || submitting) return
        val content = inputBinder.getInputText().trim()
        // Blank input shows a toast and leaves submitting false, so the user can try again.
        if (content.isEmpty()) {
            ToastHelper.showMessage(context, context.getString(2131952199))
            return
        }
        // Set before launching, so repeated taps are ignored until submitting is cleared.
        submitting = true
        lifecycleOwner.lifecycleScope.launch { PublishReplyAction(this@MomentCommentController, targetReply, content, context).run() }
    }

    /**
     * Fetches page 1 of replies and turns the Resource into data or a thrown error, so every
     * failure reaches onFailure. On success it resolves avatars, stores the replies on
     * rootComment, moves pageIndex to 2 and rebinds the header. When replies exist, it then
     * refreshes the list through loadReplies(true).
     */
    fun loadReplyContext() {
        val context = binding?.root?.context ?: return
        if (loadingPreview) return
        if (rootComment.commentId <= 0L) return
        loadingPreview = true
        lifecycleOwner.lifecycleScope.launch {
            runCatching {
                when (val r = repository.loadCommentReplies(
                    commentId = rootComment.commentId,
                    pageNum = 1,
                )) { is Resource.Success -> r.data; is Resource.Error -> error(r.msg.orEmpty()); else -> error("") }
            }
                .onSuccess { result ->
                    val replies = resolveAvatars(result.items)
                    rootComment =
                        rootComment.copy(
                            replies = replies,
                        )
                    pageIndex = 2
                    hasMoreComments = result.hasMore
                    loadingPreview = false
                    bindRootComment(rootComment)
                    // With no replies, the list load is skipped.
                    if (replies.isEmpty()) return@onSuccess
                    loadReplies(true)
                }
                .onFailure { throwable ->
                    loadingPreview = false
                    // The toast text is empty when the throwable has no message.
                    ToastHelper.showMessage(context, throwable.message.orEmpty())
                }
        }
    }

    /**
     * Copies the trimmed composer text into firstLabel, setting the text to null when it is blank.
     * The hint read beforehand is put back whenever the label ends up empty.
     */
    fun refreshInputText() {
        val sheetBinding = binding ?: return
        val text = inputBinder.getInputText().trim()
        val hint = sheetBinding.firstLabel.hint
        sheetBinding.firstLabel.text = text.takeIf(String::isNotEmpty)
        if (sheetBinding.firstLabel.text?.isEmpty() != false) {
            sheetBinding.firstLabel.hint = hint
        }
    }

    /**
     * Uses the reply-to string formatted with the target's nickname when replyTarget is set,
     * otherwise the default string. The same hint goes on firstLabel and on the composer's
     * inputView, which is cast to EditText.
     */
    fun updateHint() {
        val sheetBinding = binding ?: return
        val hint =
            replyTarget?.let { target ->
                sheetBinding.root.context.getString(2131952151, target.nickname)
            } ?: sheetBinding.root.context.getString(2131952114)
        sheetBinding.firstLabel.hint = hint
        (inputBinder.binding.inputView as EditText).setHint(hint)
    }

    companion object {
        /**
         * Walks the replies in reverse order, using the asReversed view without copying, and
         * formats each one as "author: content".
         */
        private fun buildReplyPreview(
            comments: List<FeedMomentReplyUiItem>,
        ): List<String> {
            return comments.asReversed()
                .map { comment ->
                    "${normalizedAuthor(comment)}: ${comment.content}"
                }
        }

        /**
         * Adds the " 回复@" form only when toUserId is positive and toNickname is not blank. With
         * nickname A, toUserId 7 and toNickname B the result is "A 回复@B"; with toUserId 0 or a
         * blank toNickname it is just "A".
         */
        private fun normalizedAuthor(comment: FeedMomentReplyUiItem): String {
            return comment.toUserId?.takeIf { it > 0L }?.let {
                if (comment.toNickname.isNullOrBlank()) comment.nickname else "${comment.nickname} 回复@${comment.toNickname}"
            } ?: comment.nickname
        }
    }
}
