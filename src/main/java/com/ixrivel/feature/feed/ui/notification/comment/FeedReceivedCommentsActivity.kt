/*
 * Shows the comments other users left, with FeedCommentViewModel holding the data and paging
 * state. initData marks the comment tab read and starts the first refresh. initView wires the
 * adapter, the empty view and swipe-to-refresh, and initObserver registers the base events and
 * starts state collection in lifecycleScope. renderState turns a FeedReceivedCommentsUiState into
 * the refresh spinner, the list, the empty view and the footer state. It then writes back a copy
 * with the toast and the load-more failure cleared, so those one-shot signals are not shown twice.
 */
package com.ixrivel.feature.feed.ui.notification.comment

import app.feed.comment.FeedCommentsListener
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.VideoFeedLauncher
import app.feed.comment.BaseFeedReceivedCommentsActivity
import app.feed.comment.FeedCommentViewModel
import app.feed.comment.FeedReceivedCommentsUiState
import app.feed.comment.markCommentTabRead
import app.feed.comment.collectWhileStarted
import app.feed.moments.FeedCallback
import app.ui.binding.EmptyStateBinding
import app.ui.support.EmptyStateType
import app.util3.Router
import app.location2.ToastHelper
import views.ViewHelper
import androidx.core.content.ContextCompat
import app.ui.support.ThemeMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.data.notification.comment.FeedReceivedCommentItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/feed/notification/comments")
class FeedReceivedCommentsActivity : BaseFeedReceivedCommentsActivity() {

    val viewModel: FeedCommentViewModel by viewModels()
    lateinit var adapter: FeedReceivedCommentAdapter
    private lateinit var emptyBinding: EmptyStateBinding

    override fun initData() {
        // The first load is skipped while a load-more is in flight, so the two requests do not
        // overlap.
        if (!viewModel.loadingMore) {
            viewModel.launchSilent { viewModel.markCommentTabRead() }
            viewModel.refresh(true, false)
        }
    }

    override fun initView() {
        setTitleText(R.string.feed_received_comment_title)
        setBackVisible(true)
        binding.root.findViewById<TextView>(R.id.tv_title)?.textSize = 16f

        // The load-more listener is given the activity itself, and the row callbacks forward to
        // openUserProfile and openMomentDetail.
        adapter = FeedReceivedCommentAdapter().apply {
            onUserClickListener = { item -> openUserProfile(item.userId) }
            onMomentClickListener = { item -> openMomentDetail(item) }
            loadMoreModule.setOnLoadMoreListener(FeedCommentsListener(this@FeedReceivedCommentsActivity))
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // With no item animator, replacing the whole list on each state does not animate.
        binding.rvList.itemAnimator = null
        binding.rvList.adapter = adapter
        // The adapter starts with an empty mutable list before any state arrives.
        adapter.setNewInstance(mutableListOf())
        emptyBinding = binding.layoutEmpty
        // With clicks and focus off, the empty view does not claim taps itself.
        emptyBinding.root.isClickable = false
        emptyBinding.root.isFocusable = false
        emptyBinding.root.setOnTouchListener { view, event -> forwardSwipeRefreshTouch(view, event) }
        z6_2.c(emptyBinding, ThemeMode.LIGHT, EmptyStateType.COMMENT, R.string.feed_comment_empty, R.string.feed_comment_empty_retry)
        // Padding is removed and the icon is resized to a dimension from this module.
        emptyBinding.root.setPadding(0, 0, 0, 0)
        val iconSize = resources.getDimensionPixelSize(R.dimen.feed_toast_for_you_icon_size)
        emptyBinding.ivCoreEmptyIcon.layoutParams = emptyBinding.ivCoreEmptyIcon.layoutParams.apply {
            width = iconSize
            height = iconSize
        }
        // The empty view starts hidden until the first state decides.
        applyEmptyState(false)
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.feed_comment_swipe_refresh))
        binding.refreshLayout.setOnRefreshListener(FeedCommentsListener(this))
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectWhileStarted(this@FeedReceivedCommentsActivity) }
    }

    fun renderState(state: FeedReceivedCommentsUiState) {
        binding.refreshLayout.isRefreshing = state.isPullRefreshing
        // Each state replaces the whole adapter list.
        adapter.setList(state.list as List<FeedReceivedCommentItem>)
        applyEmptyState(state.list.isEmpty())
        // As ObserverDispatcher case 6: settle the load-more footer, toast the error, then clear both.
        if (state.firstScreenSettled && state.list.isNotEmpty()) {
            // When there is no more data, the footer switches to its end state. Otherwise
            // loadMoreComplete lets the next page be requested.
            if (!state.hasMore) ViewHelper.finishLoadMore(binding.rvList, adapter.loadMoreModule) else adapter.loadMoreModule.loadMoreComplete()
        }
        if (state.loadMoreFailed) adapter.loadMoreModule.loadMoreFail()
        state.errorToast?.let { ToastHelper.show(this, it) }
        if (state.errorToast != null || state.loadMoreFailed) {
            // Arguments are positional: list, firstScreenSettled, hasMore, isPullRefreshing,
            // loadMoreFailed, errorToast. Only the last two are reset.
            viewModel._uiState.update { FeedReceivedCommentsUiState(it.list, it.firstScreenSettled, it.hasMore, it.isPullRefreshing, false, null) }
        }
    }

    fun applyEmptyState(showEmpty: Boolean) {
        emptyBinding.root.isVisible = showEmpty
        // The list stays visible under the empty view, which is raised above it rather than
        // replacing it.
        binding.rvList.isVisible = true
        if (showEmpty) emptyBinding.root.bringToFront()
    }

    // Lets pull-to-refresh work while the empty view covers the list.
    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed by the empty view after it has been handed
        // to the refresh layout.
        binding.refreshLayout.dispatchTouchEvent(event)
        return false
    }

    /**
     * While the feed opens, loading true shows the activity's loading indicator and false hides
     * it.
     */
    private fun activityDetailLoadingHost(): FeedCallback = FeedCallback { loading -> if (loading) showLoading() else hideLoading() }

    fun openMomentDetail(item: FeedReceivedCommentItem) {
        VideoFeedLauncher.openVideoFeed(this, lifecycleScope, item.feedId, item.isYouvision, activityDetailLoadingHost())
    }

    fun openUserProfile(userId: Long) {
        // An id of zero or less, such as 0, opens nothing.
        if (userId <= 0L) return
        // The profile route receives the user id as the target_user_id extra.
        Router.build("/user/friend_user_profile").withLong("target_user_id", userId).navigation()
    }

    companion object {
        @JvmStatic
        fun onEmptyRetry(activity: FeedReceivedCommentsActivity) {
            val viewModel = activity.viewModel
            // While a load-more is running, a retry only clears the pending toast and keeps the
            // load-more failure flag. Otherwise it starts a refresh.
            if (viewModel.loadingMore) {
                viewModel._uiState.update { FeedReceivedCommentsUiState(it.list, it.firstScreenSettled, it.hasMore, it.isPullRefreshing, it.loadMoreFailed, null) }
            } else {
                viewModel.refresh(false, true)
            }
        }

        @JvmStatic
        fun onRefreshRequested(activity: FeedReceivedCommentsActivity) {
            val viewModel = activity.viewModel
            // A load runs only when no load-more is in flight and more data remains.
            if (!viewModel.loadingMore && !viewModel.noMoreData) {
                viewModel.load(true)
            }
        }
    }
}
