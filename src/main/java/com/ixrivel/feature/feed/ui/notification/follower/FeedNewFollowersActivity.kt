/*
 * Shows the new-followers list. initView builds the adapter, the list and the empty-state overlay;
 * initData starts a silent background job and the first-page load; initObserver renders every
 * FollowersViewModel state. FollowersListEventListener is set as both the pull-to-refresh and the
 * load-more listener, and the two @JvmStatic companion helpers check viewModel.loading and hasMore
 * before asking for data. Follow taps go to FollowerActionHandler, while avatar, nickname and row
 * taps open the user's profile. The list is always visible, and the empty view is laid over it.
 */
package com.ixrivel.feature.feed.ui.notification.follower

import app.peldavan.FollowersListEventListener
import ui.binding.ContentBinding
import app.ui.binding.EmptyStateBinding
import app.peldavan.FeedNewFollowersActivityBase
import app.peldavan.FollowersViewModel
import app.peldavan.FollowerActionHandler
import app.peldavan.observeFollowerInteraction
import app.location2.ToastHelper
import views.ViewHelper
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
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
 * 新增粉丝列表页。
 */
@Route(path = "/feed/notification/followers")
class FeedNewFollowersActivity : FeedNewFollowersActivityBase() {

    val viewModel: FollowersViewModel by viewModels()
    lateinit var adapter: FeedNewFollowerAdapter
    private lateinit var emptyBinding: EmptyStateBinding

    override fun initView() {
        val binding = (binding as ContentBinding)

        setTitleText(R.string.profile_label_fans)
        setBackVisible(true)
        binding.root.findViewById<TextView>(R.id.tv_title)?.textSize = 16f

        adapter = FeedNewFollowerAdapter().apply {
            // The handler receives 3 for an item that is already followed and 1 otherwise.
            onFollowClickListener = { item -> FollowerActionHandler(this@FeedNewFollowersActivity, if (item.isFollowed) 3 else 1).invoke(item) }
            onAvatarClickListener = { item -> openUserProfile(item.userId) }
            onItemClickListener = { item -> openUserProfile(item.userId) }
            loadMoreModule.setOnLoadMoreListener(FollowersListEventListener(this@FeedNewFollowersActivity))
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        // With no item animator, the whole-list replacement done on each state emission is not
        // animated.
        binding.rvList.itemAnimator = null
        binding.rvList.adapter = adapter
        // The adapter starts from an empty list until the first state arrives.
        adapter.setNewInstance(ArrayList())
        emptyBinding = binding.layoutEmpty
        // The overlay is neither clickable nor focusable, so it does not keep taps or focus for
        // itself.
        emptyBinding.root.isClickable = false
        emptyBinding.root.isFocusable = false
        emptyBinding.root.setOnTouchListener { view, event -> forwardSwipeRefreshTouch(view, event) }
        z6_2.c(
            emptyBinding,
            ThemeMode.LIGHT,
            EmptyStateType.DATA,
            R.string.empty_follow_someone,
            R.string.empty_follow_someone_description)
        // The empty view stays hidden until a state with an empty list arrives.
        applyEmptyState(showEmpty = false)

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.n18))
        binding.refreshLayout.setOnRefreshListener(FollowersListEventListener(this))
    }

    override fun initData() {
        // Nothing new is started while a load is already in flight.
        if (viewModel.loading) {
            return
        }
        // 页面首次进入时启动后台任务，并加载首屏数据。
        viewModel.launchSilent { viewModel.observeFollowerInteraction() }
        viewModel.reset(clearList = true, isPullRefresh = false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                (binding as ContentBinding).refreshLayout.isRefreshing = state.isPullRefreshing
                adapter.setList(state.list)
                applyEmptyState(showEmpty = state.list.isEmpty())
                // As ObserverDispatcher case 7: settle the load-more footer, toast the error, then clear both.
                if (state.firstScreenSettled && state.list.isNotEmpty()) {
                    if (!state.hasMore) ViewHelper.finishLoadMore((binding as ContentBinding).rvList, adapter.loadMoreModule) else adapter.loadMoreModule.loadMoreComplete()
                }
                if (state.loadMoreFailed) adapter.loadMoreModule.loadMoreFail()
                state.errorToast?.let { ToastHelper.show(this@FeedNewFollowersActivity, it) }
                // Clearing both flags emits a new state that reruns this block with nothing left
                // to show. That way the toast and the failed footer appear once per error and do
                // not loop.
                if (state.errorToast != null || state.loadMoreFailed) {
                    viewModel.uiState.update { it.copy(loadMoreFailed = false, errorToast = null) }
                }
            }
        }
    }

    /**
     * Only the empty view toggles. bringToFront raises it above the list within their shared
     * parent so it covers the rows.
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
        fun loadMoreIfNeeded(activity: FeedNewFollowersActivity) {
            // Does nothing while a load is running or once the last page has been reached.
            if (!activity.viewModel.loading && activity.viewModel.hasMore) {
                activity.viewModel.loadNewFollowers(loadMore = true)
            }
        }

        @JvmStatic
        fun reloadOrResetState(activity: FeedNewFollowersActivity) {
            if (activity.viewModel.loading) {
                // 正在加载时不再发起请求，只收起下拉刷新动画
                activity.viewModel.uiState.update { it.copy(isPullRefreshing = false) }
            } else {
                // The current rows stay on screen while this refresh runs, unlike the first load
                // in initData, which clears them.
                activity.viewModel.reset(clearList = false, isPullRefresh = true)
            }
        }
    }
}
