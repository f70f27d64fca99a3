/*
 * Lists a group's member join and leave records, with All, Join and Leave tabs, swipe-to-refresh,
 * paged loading and an empty state. initView stores the "groupId" extra in viewModel.boundGroupId
 * and sets up the adapter, the empty view, the refresh colour and the tab listeners. initData
 * starts a refresh only when that id is positive. Tab taps, load-more and retry are routed through
 * the companion functions into the view model, and collectMemberChangeRecords, launched in
 * lifecycleScope, applies the view model's state to the screen. applyTabUi, applyEmptyCopy and
 * applyEmptyState are public so that state handling can restyle the tabs, the empty text and the
 * list visibility.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.GroupMemberChangeLoadMoreListener
import app.im.group.GroupMemberChangeClickListener
import android.graphics.Typeface
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.EmptyStateBinding
import app.im.group.GroupMemberChangeRecordsBase
import app.im.group.GroupMemberViewModel
import imgroup.MemberFilter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.im.group.GroupMemberChangeRecordsUiState
import app.im.group.collectMemberChangeRecords
import app.common.AppHelper

@Route(path = "/im/group_member_change_records_activity")
class GroupMemberChangeRecordsActivity : GroupMemberChangeRecordsBase() {

    val viewModel by viewModels<GroupMemberViewModel>()
    /**
     * Kept locally so openUserProfile can pass the group along to the profile screen.
     */
    private var groupId: Long = 0L
    private lateinit var emptyBinding: EmptyStateBinding
    lateinit var adapter: GroupMemberChangeRecordsAdapter

    override fun initData() {
        // With a missing or zero "groupId" extra, boundGroupId stays 0 and no refresh is started.
        if (viewModel.boundGroupId > 0L) {
            viewModel.refresh(true, false)
        }
    }

    override fun initView() {
        setBackVisible(true)
        setTitleText(getString(R.string.group_member_change_title))
        binding.root.findViewById<View>(R.id.titleLine)?.setBackgroundColor(
            ColorCompat.getColor(this, R.color.ColorF7F7F7)
        )
        binding.root.findViewById<TextView>(R.id.titleText)?.apply {
            setTextColor(ColorCompat.getColor(this@GroupMemberChangeRecordsActivity, R.color.Color333333))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.DEFAULT_BOLD
        }

        groupId = intent.getLongExtra("groupId", 0L)
        viewModel.boundGroupId = groupId

        adapter = GroupMemberChangeRecordsAdapter().apply {
            onUserClick = { userId -> openUserProfile(userId) }
            // The same listener class is also installed as the swipe-refresh listener below.
            loadMoreModule.setOnLoadMoreListener(GroupMemberChangeLoadMoreListener(this@GroupMemberChangeRecordsActivity))
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        // With no item animator, list updates are applied without change animations.
        binding.rvList.itemAnimator = null
        binding.rvList.adapter = adapter
        // Starts the adapter on an empty mutable list before any data arrives.
        adapter.setNewInstance(mutableListOf())

        emptyBinding = binding.layoutEmpty
        // applyEmptyState hides rvList while the empty view shows. The empty view therefore
        // forwards its touches to swipeRefresh so that pull-to-refresh still works.
        emptyBinding.root.apply {
            isClickable = false
            isFocusable = false
            setOnTouchListener { view, event -> forwardSwipeRefreshTouch(view, event) }
        }
        applyEmptyCopy()
        applyEmptyState(showEmpty = false)

        binding.swipeRefresh.setColorSchemeColors(ColorCompat.getColor(this, R.color.base_page_back))
        binding.swipeRefresh.setOnRefreshListener(GroupMemberChangeLoadMoreListener(this))

        binding.tvTabAll.setOnClickListener(GroupMemberChangeClickListener(this, 0))
        binding.tvTabJoin.setOnClickListener(GroupMemberChangeClickListener(this, 1))
        binding.tvTabLeave.setOnClickListener(GroupMemberChangeClickListener(this, 2))
        // Styles All as selected at startup, independently of the view model's selectedTab.
        applyTabUi(MemberFilter.ALL)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectMemberChangeRecords() }
    }

    fun openUserProfile(userId: Long) {
        // Ids of 0 or below are ignored, so no navigation happens.
        if (userId <= 0L) return
        AppHelper.getInstance()
        AppHelper.buildPostcard("/user/friend_user_profile")
            .withLong("target_user_id", userId)
            .withBoolean("from_group_chat", true)
            .withLong("groupId", groupId)
            .navigation()
    }

    fun applyTabUi(selected: MemberFilter) {
        styleTab(binding.tvTabAll, selected == MemberFilter.ALL)
        styleTab(binding.tvTabJoin, selected == MemberFilter.JOIN)
        styleTab(binding.tvTabLeave, selected == MemberFilter.LEAVE)
    }

    /**
     * The title follows the selected tab. A subtitle is shown only for All and hidden for Join and
     * Leave.
     */
    fun applyEmptyCopy() {
        val empty = emptyBinding
        val msg = when (viewModel.state.value.selectedTab) {
            MemberFilter.ALL -> getString(R.string.empty_group_member_change_all)
            MemberFilter.JOIN -> getString(R.string.empty_group_member_change_join)
            MemberFilter.LEAVE -> getString(R.string.empty_group_member_change_leave)
        }
        empty.tvCoreEmptyTitle.text = msg
        val subtitleRes = when (viewModel.state.value.selectedTab) {
            MemberFilter.ALL -> R.string.empty_group_member_change_all_subtitle
            else -> null
        }
        if (subtitleRes != null) {
            empty.tvCoreEmptySubtitle.visibility = View.VISIBLE
            empty.tvCoreEmptySubtitle.setText(subtitleRes)
        } else {
            empty.tvCoreEmptySubtitle.visibility = View.GONE
        }
    }

    /**
     * The list and the empty view are always toggled opposite each other, so exactly one of them
     * is visible.
     */
    fun applyEmptyState(showEmpty: Boolean) {
        val empty = emptyBinding
        empty.root.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.rvList.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Returning false leaves the event unconsumed, so the empty view's own touch handling still
     * runs after swipeRefresh has seen it.
     */
    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        binding.swipeRefresh.onTouchEvent(event)
        return false
    }

    /**
     * A selected tab gets the selected background and white bold text; the others get the
     * unselected background and regular grey text.
     */
    private fun styleTab(view: TextView, selected: Boolean) {
        if (selected) {
            view.setBackgroundResource(R.drawable.bg_group_member_tab_selected)
            view.setTextColor(ColorCompat.getColor(this, android.R.color.white))
            view.typeface = Typeface.DEFAULT_BOLD
        } else {
            view.setBackgroundResource(R.drawable.bg_group_member_tab_unselected)
            view.setTextColor(0xFF666666.toInt())
            view.typeface = Typeface.DEFAULT
        }
    }


    companion object {
        @JvmStatic fun onAllTabClick(activity: GroupMemberChangeRecordsActivity, view: View) = activity.viewModel.setFilter(MemberFilter.ALL)
        @JvmStatic fun onJoinTabClick(activity: GroupMemberChangeRecordsActivity, view: View) = activity.viewModel.setFilter(MemberFilter.JOIN)
        @JvmStatic fun onLeaveTabClick(activity: GroupMemberChangeRecordsActivity, view: View) = activity.viewModel.setFilter(MemberFilter.LEAVE)

        @JvmStatic
        fun onLoadMoreRequested(activity: GroupMemberChangeRecordsActivity) {
            val viewModel = activity.viewModel
            if (!viewModel.loadInProgress && !viewModel.noMoreData) {
                viewModel.launchMemberPageLoad(true)
            }
        }

        @JvmStatic
        fun onRetryClick(activity: GroupMemberChangeRecordsActivity) {
            val viewModel = activity.viewModel
            if (viewModel.loadInProgress) {
                viewModel._state.update { GroupMemberChangeRecordsUiState.copy(it, null, null, false, false, false, false, null, null, 239) }
            } else {
                viewModel.refresh(false, true)
            }
        }
    }
}
