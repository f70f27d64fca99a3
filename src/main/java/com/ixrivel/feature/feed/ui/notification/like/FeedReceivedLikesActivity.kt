/*
 * Shows the received-likes list with the same layout and flow as the followers page. initView
 * wires the adapter, the list and the empty-state overlay; initData marks likes read in a silent
 * job and loads the first page; initObserver renders each FeedReceivedLikesUiState from
 * stateHolder. Avatar taps open the liker's profile, while name, time and thumbnail taps open the
 * liked feed through VideoFeedLauncher, with this screen's loading indicator shown in between.
 * LikesListListener is set as both the refresh and the load-more listener, and the companion
 * helpers check viewModel.loading and hasMore before asking for data.
 */
package com.ixrivel.feature.feed.ui.notification.like

import app.feed.like.LikesListListener
import ui.binding.ContentBinding
import app.ui.binding.EmptyStateBinding
import app.feed.VideoFeedLauncher
import app.feed.like.BaseInjectedActivity
import app.feed.like.FeedReceivedLikesViewModel
import app.feed.moments.FeedCallback
import app.feed.like.FeedReceivedLikesUiState
import app.feed.like.markLikesRead
import app.location2.ToastHelper
import views.ViewHelper
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.feed.data.notification.like.FeedReceivedLikeItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 收到的点赞列表页。
 */
@Route(path = "/feed/notification/likes")
class FeedReceivedLikesActivity : BaseInjectedActivity() {

    val viewModel: FeedReceivedLikesViewModel by viewModels()
    lateinit var adapter: FeedReceivedLikeAdapter

    private lateinit var emptyBinding: EmptyStateBinding

    override fun initView() {
        val binding = (binding as ContentBinding)

        setTitleText(R.string.profile_label_like)
        setBackVisible(true)
        binding.root.findViewById<TextView>(R.id.tv_title)?.textSize = 16f

        adapter = FeedReceivedLikeAdapter().apply {
            onActionClickListener = { item -> openUserProfile(item.userId) }
            onContentClickListener = { item -> openMomentDetail(item) }
            loadMoreModule.setOnLoadMoreListener(LikesListListener(this@FeedReceivedLikesActivity))
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.itemAnimator = null
        binding.rvList.adapter = adapter
        // The adapter starts empty until the first state arrives.
        adapter.setNewInstance(ArrayList())

        emptyBinding = binding.layoutEmpty
        emptyBinding.root.isClickable = false
        emptyBinding.root.isFocusable = false
        // The overlay is neither clickable nor focusable, and it passes its touches to the refresh
        // layout.
        emptyBinding.root.setOnTouchListener { view, event -> forwardSwipeRefreshTouch(view, event) }
        z6_2.c(
            emptyBinding,
            ThemeMode.LIGHT,
            EmptyStateType.LIKE,
            R.string.empty_like_title,
            R.string.empty_like_suggestion
        )
        // The empty view stays hidden until a state with an empty list arrives.
        applyEmptyState(showEmpty = false)

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.n18))
        binding.refreshLayout.setOnRefreshListener(LikesListListener(this))
    }

    override fun initData() {
        // Nothing new is started while a load is already in flight.
        if (viewModel.loading) {
            return
        }
        // 页面首次进入时启动后台任务，并加载首屏数据。
        viewModel.launchSilent { viewModel.markLikesRead() }
        // Unlike the pull refresh in reloadOrResetState, this first load passes clearList true and
        // showRefreshing false.
        viewModel.refresh(clearList = true, showRefreshing = false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.stateHolder.collect { state ->
                (binding as ContentBinding).refreshLayout.isRefreshing = state.isPullRefreshing
                // The adapter's rows are replaced with the state's list on every emission.
                adapter.setList(state.list as List<FeedReceivedLikeItem>)
                applyEmptyState(showEmpty = state.list.isEmpty())
                // As ObserverDispatcher case 8: settle the load-more footer, toast the error, then clear both.
                if (state.firstScreenSettled && state.list.isNotEmpty()) {
                    if (!state.hasMore) ViewHelper.finishLoadMore((binding as ContentBinding).rvList, adapter.loadMoreModule) else adapter.loadMoreModule.loadMoreComplete()
                }
                if (state.loadMoreFailed) adapter.loadMoreModule.loadMoreFail()
                state.errorToast?.let { ToastHelper.show(this@FeedReceivedLikesActivity, it) }
                if (state.errorToast != null || state.loadMoreFailed) {
                    // The constructor is positional, in the order list, firstScreenSettled,
                    // hasMore, isPullRefreshing, loadMoreFailed, errorToast. Only the last two are
                    // cleared here, so the emission that follows finds nothing to show and the
                    // toast appears once.
                    viewModel.stateHolder.update { FeedReceivedLikesUiState(it.list, it.firstScreenSettled, it.hasMore, it.isPullRefreshing, false, null) }
                }
            }
        }
    }

    /**
     * Only the empty view toggles, and bringToFront lifts it above the always-visible list.
     */
    fun applyEmptyState(showEmpty: Boolean) {
        val binding = (binding as ContentBinding)
        emptyBinding.root.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.rvList.visibility = View.VISIBLE
        if (showEmpty) {
            emptyBinding.root.bringToFront()
        }
    }

    // 空状态视图盖在列表上方，把触摸事件转交给下拉刷新控件，空页面也能下拉刷新。
    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        (binding as ContentBinding).refreshLayout.dispatchTouchEvent(event)
        // Returning false leaves the event unconsumed by the overlay's touch listener.
        return false
    }

    fun openMomentDetail(item: FeedReceivedLikeItem) {
        // The launcher receives this activity's lifecycleScope, the liked item's feedId and
        // isYouvision flag, and a callback that shows or hides this screen's loading state.
        VideoFeedLauncher.openVideoFeed(
            this,
            lifecycleScope,
            item.feedId,
            item.isYouvision,
            activityDetailLoadingHost()
        )
    }

    // 打开详情期间由本页展示和关闭加载状态。
    private fun activityDetailLoadingHost(): FeedCallback {
        return FeedCallback { loading -> if (loading) showLoading() else hideLoading() }
    }

    fun openUserProfile(userId: Long) {
        // Zero or negative ids are ignored, and no navigation happens.
        if (userId <= 0L) {
            return
        }
        ARouter.getInstance().build("/user/friend_user_profile")
            .withLong("target_user_id", userId)
            .navigation()
    }

    companion object {
        @JvmStatic
        fun reloadOrResetState(activity: FeedReceivedLikesActivity) {
            if (activity.viewModel.loading) {
                // 正在加载时不再发起请求，只收起下拉刷新动画
                activity.viewModel.stateHolder.update { FeedReceivedLikesUiState(it.list, it.firstScreenSettled, it.hasMore, false, it.loadMoreFailed, it.errorToast) }
            } else {
                // The current rows stay on screen while this refresh runs.
                activity.viewModel.refresh(clearList = false, showRefreshing = true)
            }
        }

        @JvmStatic
        fun loadMoreIfNeeded(activity: FeedReceivedLikesActivity) {
            // Does nothing while a load is running or once the last page has been reached.
            if (!activity.viewModel.loading && activity.viewModel.hasMore) {
                activity.viewModel.loadPage(loadMore = true)
            }
        }
    }
}
