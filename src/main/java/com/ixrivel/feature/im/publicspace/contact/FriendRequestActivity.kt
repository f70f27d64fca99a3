/*
 * Shows incoming friend requests and group join requests on two tabs, with pull-to-refresh, a
 * loading indicator and an empty state. initView builds both adapters and wires their action
 * buttons to FriendRequestClickHandler instances told apart by an int. It also sends row taps to
 * the applicant's profile. initObserver collects state while the activity is started, and a change
 * of the selected tab restyles the tab headers and the empty-state text. The view model loads in
 * initData and refreshes on each resume and on a swipe.
 */
package com.ixrivel.feature.im.publicspace.contact

import addfriend.ui.collectFriendRequestState
import addfriend.ui.FriendListViewModel
import addfriend.ui.FriendRequestActivityBase
import addfriend.ui.FriendRequestClickListener
import addfriend.ui.FriendRequestClickHandler
import addfriend.ui.RequestTab as FriendRequestTab
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.InsetsPaddingListener
import app.util3.Router
import androidx.core.view.ViewCompat
import app.ui.ViewCompatBridge
import app.ui.binding2.ActivityFriendRequestBinding
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.adapter.contact.FriendRequestAdapter
import com.ixrivel.feature.im.adapter.group.GroupApplyRequestAdapter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Route(path = "/im/friend_request_activity")
class FriendRequestActivity : FriendRequestActivityBase(ActivityFriendRequestBinding::inflate) {

    val viewModel: FriendListViewModel by viewModels()
    lateinit var friendAdapter: FriendRequestAdapter
    lateinit var groupAdapter: GroupApplyRequestAdapter

    override fun initData() {
        viewModel.loadFriends()
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        binding.ivBack.setOnClickListener(FriendRequestClickListener(this, 0))

        friendAdapter = FriendRequestAdapter().apply {
            acceptListener = FriendRequestClickHandler(this@FriendRequestActivity, 2)
            rejectListener = FriendRequestClickHandler(this@FriendRequestActivity, 1)
            pendingListener = FriendRequestClickHandler(this@FriendRequestActivity, 0)
            // Taps on a missing item or on an applicant without a positive user id are ignored.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                if (item.userId <= 0L) return@setOnItemClickListener
                Router.build("/user/friend_user_profile")
                    .withLong("target_user_id", item.userId)
                    .navigation()
            }
        }

        groupAdapter = GroupApplyRequestAdapter().apply {
            defaultMessage = getString(2131952723)
            acceptListener = FriendRequestClickHandler(this@FriendRequestActivity, 3)
            rejectListener = FriendRequestClickHandler(this@FriendRequestActivity, 5)
            ignoreListener = FriendRequestClickHandler(this@FriendRequestActivity, 4)
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                if (item.applyUserId <= 0L) return@setOnItemClickListener
                Router.build("/user/friend_user_profile")
                    .withLong("target_user_id", item.applyUserId)
                    .navigation()
            }
        }

        // A null itemAnimator turns off item change animations, and the list starts on
        // friendAdapter.
        binding.rvFriendRequests.apply {
            layoutManager = LinearLayoutManager(this@FriendRequestActivity)
            itemAnimator = null
            adapter = friendAdapter
        }

        // The empty view neither clicks nor takes focus, and its touches are forwarded so the
        // swipe gesture still works over it.
        binding.layoutEmpty.root.apply {
            isClickable = false
            isFocusable = false
            // Forward to SwipeRefreshLayout so pull-to-refresh still works
            setOnTouchListener { view, event -> forwardSwipeRefreshTouch(view, event) }
        }

        // Styles the empty view for the friend tab before any state arrives.
        applyFriendRequestEmptyStyle(FriendRequestTab.FRIEND)

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, 2131099989))
        binding.swipeRefresh.setOnRefreshListener {
            // A swipe calls refresh(true), while onResume calls refresh(false).
            viewModel.refresh(true)
        }

        binding.layoutTabFriend.setOnClickListener(FriendRequestClickListener(this, 1))
        binding.layoutTabGroup.setOnClickListener(FriendRequestClickListener(this, 2))

        val root = binding.root
        val recyclerView = binding.rvFriendRequests
        val paddingBottom = recyclerView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(recyclerView, paddingBottom, 0))
        ViewCompatBridge.requestApplyInsets(root)
    }

    override fun isImmersionBarEnabled(): Boolean = true

    /**
     * Each tab gets its own title and message resources in the empty view.
     */
    fun applyFriendRequestEmptyStyle(tab: FriendRequestTab) {
        val isFriendTab = tab == FriendRequestTab.FRIEND
        z6_2.c(
            binding.layoutEmpty,
            ThemeMode.LIGHT,
            EmptyStateType.DATA,
            if (isFriendTab) 2131952687 else 2131952689,
            if (isFriendTab) 2131952688 else 2131952690,
            16,
        )
    }

    /**
     * Loading hides both the list and the empty view and shows only the progress bar. The empty
     * view appears only when showEmpty is true and loading is false, and it is then raised above
     * the list.
     */
    fun applyListEmptyUi(showEmpty: Boolean, loading: Boolean) {
        binding.progressListLoading.isVisible = loading
        binding.layoutEmpty.root.isVisible = showEmpty && !loading
        binding.rvFriendRequests.isVisible = !loading
        if (showEmpty && !loading) {
            binding.layoutEmpty.root.bringToFront()
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectFriendRequestState(this@FriendRequestActivity) }

                launch {
                    viewModel.state
                        .map { it.selectedTab }
                        .distinctUntilChanged()
                        .collect { tab ->
                            applyTabUi(tab)
                            applyFriendRequestEmptyStyle(tab)
                        }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh(false)
    }

    /**
     * Returns false so the empty view itself never consumes the event.
     */
    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        binding.swipeRefresh.dispatchTouchEvent(event)
        return false
    }

    fun applyTabUi(tab: FriendRequestTab) {
        val activeColor = ContextCompat.getColor(this, 2131100031)
        val inactiveColor = ContextCompat.getColor(this, 2131099926)
        val isFriendTab = tab == FriendRequestTab.FRIEND
        binding.tvTabFriend.setTextColor(if (isFriendTab) activeColor else inactiveColor)
        binding.tvTabGroup.setTextColor(if (isFriendTab) inactiveColor else activeColor)
        // Indicators switch between VISIBLE and INVISIBLE, so each tab header keeps its layout
        // size.
        binding.viewFriendIndicator.visibility = if (isFriendTab) View.VISIBLE else View.INVISIBLE
        binding.viewGroupIndicator.visibility = if (isFriendTab) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Static entry points that take the activity explicitly: back finishes it, and the tab
     * handlers ask the view model to select a tab.
     */
    companion object {
        @JvmStatic fun onBackClick(activity: FriendRequestActivity, view: View) = activity.finish()
        @JvmStatic fun onFriendTabClick(activity: FriendRequestActivity, view: View) = activity.viewModel.selectTab(FriendRequestTab.FRIEND)
        @JvmStatic fun onGroupTabClick(activity: FriendRequestActivity, view: View) = activity.viewModel.selectTab(FriendRequestTab.GROUP)
    }
}
