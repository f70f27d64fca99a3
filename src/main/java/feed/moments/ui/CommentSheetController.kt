/*
 * Loads, edits and displays the comments of one moment inside a sheet. Paged loads, avatar URL
 * signing and preview-reply fetches run as coroutines in the lifecycle scope. Their results land
 * in the shared `comments` list, and every change to that list ends in `invalidate`, which hands
 * it to the adapter, switches between the empty state and the list, and refreshes the count label.
 * The UI methods do nothing until `binding` is set, and loading or submitting needs a positive
 * `momentId`. `refreshJob` and `replyLoadJob` hold the running work so that a reset or
 * `cancelJobs` can stop it.
 */
package feed.moments.ui

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.location2.ToastHelper
import app.oss.SignedUrlResolver
import ui.binding.ProductListBinding
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommentSheetController(
    val momentRepository: FeedMomentRepository,
    val ossMediaResolver: SignedUrlResolver,
    val lifecycleOwner: LifecycleOwner,
    val hostActivityProvider: () -> Activity?,
    val commentInput: CommentComposerPanel,
    @JvmField val onReplyTarget: () -> Unit,
    val feedAdapterCallback: CommentSheetBinder,
    val onChanged: (() -> Unit)?
) {
    // True while the first page is loading into an empty list.
    var showInitialLoading = false

    /**
     * Set to true only when removeComment lowers the count.
     */
    var countChanged = false

    var binding: ProductListBinding? = null

    var videoSizeObserver: Job? = null

    /**
     * A value of zero or below blocks both loadComments and submitComment.
     */
    var momentId: Long = 0
    var formDataBuilder: Long = 0
    var commentCount: Long = 0
    var onCommentCountChanged: ((Long, Long) -> Unit)? = null
    var onReplyCountChanged: ((Long, Long) -> Unit)? = null

    /**
     * Used as the page number for the next non-reset load. A successful load sets it to the
     * requested page plus one, and a tab change sets it back to 1.
     */
    var selectedTab: Int = 1
    var sheetDragOffset = false
    var loading = false
    var submitting = false
    var refreshPending = false
    var hasMore = false
    /**
     * Sort value sent to loadFeedComments: 2 when updateTabSelection gets true, otherwise 1.
     */
    var currentTab: Int = 1
    var refreshJob: Job? = null
    var likingComment = false
    var isDeleting = false
    var replyLoadJob: Job? = null

    val comments = mutableListOf<FeedMomentCommentUiItem>()

    val commentAdapter = FeedMomentAdapter(
        MomentActionAdapter(3, this),
        MomentActionAdapter(4, this),
        MomentActionAdapter(5, this),
        1
    )

    /**
     * With reset the list is cleared before the new items are appended; without it a later page is
     * added to the end. After a reset the list scrolls to the top so the new first page is in
     * view.
     */
    fun replaceComments(list: List<FeedMomentCommentUiItem>, reset: Boolean) {
        if (reset) {
            comments.clear()
        }
        comments.addAll(list)
        invalidate(false)
        if (reset) {
            (binding?.mainView as RecyclerView?)?.scrollToPosition(0)
        }
    }

    fun submitComment() {
        val ui = binding ?: return
        val content = commentInput.inputText.trim().toString()
        // Calls are ignored while a submission is still running. Content that is empty after
        // trimming only shows a toast.
        if (momentId > 0L && !submitting) {
            val context = ui.root.context
            if (content.isEmpty()) {
                ToastHelper.show(context, context.getString(R.string.comment_content_empty))
            } else {
                submitting = true
                lifecycleOwner.lifecycleScope.launch {
                    try {
                        // Only a successful publish reloads from page 1, so the new comment shows
                        // up. On error the list is left as it is, and the finally block clears the
                        // flag even if the coroutine is cancelled.
                        if (momentRepository.publishComment(momentId, content) is Resource.Success<*>) {
                            loadComments(reset = true)
                        }
                    } finally {
                        submitting = false
                    }
                }
            }
        }
    }

    /**
     * Removes every entry with this id. The count is only lowered while it is positive, so it
     * never goes below zero. If nothing matched, the method returns false and the UI is not
     * touched.
     */
    fun removeComment(commentId: Long): Boolean {
        var removed = false
        if (comments.removeAll { it.commentId == commentId }) {
            val count = commentCount
            if (count > 0L) {
                countChanged = true
                commentCount = count - 1L
                // Listeners get the moment id and a delta of -1.
                onCommentCountChanged?.invoke(momentId, -1L)
            }
            invalidate(false)
            removed = true
        }
        return removed
    }

    /**
     * Gathers all non-blank avatar URLs, asks the resolver to prepare them in one call, and then
     * gives each item the resolved URL, falling back to its own URL. If no item has an avatar, the
     * resolver is not called.
     */
    suspend fun resolveAvatarUrls(list: List<FeedMomentCommentUiItem>): List<FeedMomentCommentUiItem> {
        val avatarUrls = ArrayList<String>()
        for (item in list) {
            val avatarUrl = item.avatarUrl?.takeIf { it.isNotBlank() }
            if (avatarUrl != null) {
                avatarUrls.add(avatarUrl)
            }
        }
        if (avatarUrls.isEmpty()) return list
        ossMediaResolver.ensureSignedUrls(avatarUrls)
        return list.map { item ->
            val avatarUrl = item.avatarUrl?.let { ossMediaResolver.resolveUrl(it) ?: it }
            item.copy(avatarUrl = avatarUrl)
        }
    }

    /**
     * Returns the same list when no item reports replies while holding none. Otherwise it makes
     * one repository call per such item, in order, and keeps at most two returned replies. On
     * Error or Loading the item stays unchanged.
     */
    suspend fun loadMissingReplies(list: List<FeedMomentCommentUiItem>): List<FeedMomentCommentUiItem> {
        if (list.none { it.replyCount > 0 && it.replies.isEmpty() }) return list
        return list.map { item ->
            if (item.replyCount > 0 && item.replies.isEmpty()) {
                when (val result = momentRepository.loadCommentReplies(item.commentId, 1, 2)) {
                    is Resource.Success -> item.copy(replies = result.data.items.take(2))
                    is Resource.Error -> item
                    Resource.Loading -> item
                }
            } else {
                item
            }
        }
    }

    /**
     * The early return applies only when the tab is unchanged, `force` is false and the list is
     * not empty, so an empty list always reloads. The two labels swap the primary colour and bold
     * style between them.
     */
    fun updateTabSelection(tab: Boolean, force: Boolean) {
        val ui = binding ?: return
        val nextTab = if (tab) 2 else 1
        if (!force && nextTab == currentTab && comments.isNotEmpty()) return
        currentTab = nextTab
        val root = ui.root
        val primaryColor = root.context.getColor(R.color.md_theme_primary)
        val onSurfaceVariant = root.context.getColor(R.color.md_theme_onSurfaceVariant)
        ui.thirdLabel.setTextColor(if (tab) primaryColor else onSurfaceVariant)
        ui.thirdLabel.setTypeface(null, if (tab) Typeface.BOLD else Typeface.NORMAL)
        (ui.bodyView as TextView).setTextColor(if (tab) onSurfaceVariant else primaryColor)
        (ui.bodyView as TextView).setTypeface(null, if (tab) Typeface.NORMAL else Typeface.BOLD)
        selectedTab = 1
        sheetDragOffset = false
        loadComments(reset = true)
    }

    /**
     * Nulling refreshJob lets the finally block of a cancelled load see `refreshJob == null` and
     * clear the loading state.
     */
    fun cancelJobs() {
        refreshJob?.cancel()
        refreshJob = null
        replyLoadJob?.cancel()
        replyLoadJob = null
    }

    /**
     * While a load is running, non-reset calls are dropped. A reset cancels the running jobs and
     * always goes ahead. Moment, sort and page are captured now, so later changes cannot alter
     * this request. For example, after the first page selectedTab is 2; a load-more asks for page
     * 2 and, on success, sets it to 3.
     */
    fun loadComments(reset: Boolean) {
        if (momentId <= 0L) return
        if (loading && !reset) return
        if (reset) {
            refreshJob?.cancel()
            replyLoadJob?.cancel()
            // The initial-loading state is used only when nothing is shown yet, so a refresh keeps
            // the old comments visible.
            showInitialLoading = comments.isEmpty()
        }
        loading = true
        val requestedMomentId = momentId
        val requestedSort = currentTab
        val requestPage = if (reset) 1 else selectedTab
        var requestJob: Job? = null
        val job = lifecycleOwner.lifecycleScope.launch {
            try {
                when (val result = momentRepository.loadFeedComments(requestedMomentId, requestPage, sortType = requestedSort)) {
                    is Resource.Error -> {
                        // A failed reset empties the list, while a failed load-more keeps what is
                        // already there.
                        if (reset) {
                            replaceComments(emptyList(), true)
                        }
                    }

                    Resource.Loading -> Unit
                    is Resource.Success -> {
                        val items = resolveAvatarUrls(result.data.items)
                        replaceComments(items, reset)
                        selectedTab = requestPage + 1
                        loadRepliesFor(requestedMomentId, items)
                    }
                }
            } finally {
                // Only the latest request may clear the loading state.
                if (refreshJob === requestJob || refreshJob == null) {
                    loading = false
                    showInitialLoading = false
                    invalidate(false)
                }
            }
        }
        // The job is stored after launch returns. An older job that is cancelled by a reset finds
        // refreshJob pointing to the newer job, so it leaves `loading` alone.
        requestJob = job
        refreshJob = job
    }

    /**
     * Fetches previews only for items with replies but no reply list, and replaces any earlier
     * reply job. The results are merged by commentId into the current `comments`, not into
     * `items`, so comments added or removed in the meantime are kept. Nothing is applied if the
     * sheet has moved to another moment.
     */
    fun loadRepliesFor(targetMomentId: Long, items: List<FeedMomentCommentUiItem>) {
        val filtered = ArrayList<FeedMomentCommentUiItem>()
        for (x in items) {
            if (x.replyCount > 0 && x.replies.isEmpty()) filtered.add(x)
        }
        if (filtered.isEmpty()) return
        replyLoadJob?.cancel()
        replyLoadJob = lifecycleOwner.lifecycleScope.launch {
            val loaded = loadMissingReplies(filtered).associateBy { it.commentId }
            if (momentId != targetMomentId) return@launch
            val updated = comments.map { item -> loaded[item.commentId] ?: item }
            comments.clear()
            comments.addAll(updated)
            invalidate(false)
        }
    }

    /**
     * The empty state is shown when the list is empty and the first page is not pending; the list
     * is shown when it has items. For example, when it is empty and awaiting the first page, both
     * are hidden. onChanged fires only on `force` or when either visibility differs from what the
     * views had before.
     */
    fun invalidate(force: Boolean) {
        val view = binding ?: return
        val awaitingFirstPage = showInitialLoading
        val flag = (awaitingFirstPage && comments.isEmpty())
        val emptyVisible = (comments.isEmpty() && !flag)
        val listVisible = !comments.isEmpty()
        val footer = view.section as EmptyStateBinding
        val empty = (footer.root.visibility == View.VISIBLE)
        val list = view.mainView
        val visibilityChanged = empty != emptyVisible || (list.visibility == View.VISIBLE) != listVisible
        commentAdapter.submitList(comments)
        // 0 and 8 are View.VISIBLE and View.GONE.
        footer.root.visibility = if (emptyVisible) 0 else 8
        list.visibility = if (listVisible) 0 else 8
        updateCommentCountText()
        if (force || visibilityChanged) onChanged?.invoke()
    }

    /**
     * Copies the trimmed composer text into firstLabel. When that text is empty, it clears the
     * label and shows the input hint.
     */
    fun updateInputHint() {
        val view = binding ?: return
        val input = commentInput.inputText.trim().toString()
        if (input.isEmpty()) {
            view.firstLabel.text = null
            val hint = view.root.context.getString(R.string.comment_input_hint)
            view.firstLabel.hint = hint
        } else {
            view.firstLabel.text = input
        }
    }

    fun updateCommentCountText() {
        val view = binding ?: return
        val text = view.root.context.getString(R.string.comment_count_label, commentCount)
        view.secondLabel.text = text
    }

}
