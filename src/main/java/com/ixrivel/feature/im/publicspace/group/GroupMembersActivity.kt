/*
 * Shows a group's members in two grids, admins and everyone else, refreshed from each emission of
 * the view model's uiState. The groupId read from the intent drives loading. The invite and remove
 * actions open CreateGroupChatActivity in a selection mode and reload the members when it returns
 * RESULT_OK. Both grids have nested scrolling turned off and get an explicit height from their row
 * count, so they lay out fully inside the outer scroll view. Text typed into dndSwitch filters the
 * member list.
 */
package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.R
import app.groupapply.ContactsAdapter2
import app.groupapply.Member
import app.im.group.GroupMembersBase
import app.im.group.ConversationMuteUseCase
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import app.location2.InsetsPaddingListener
import app.location2.ToastHelper

@Route(path = "/im/group_members_activity")
internal class GroupMembersActivity : GroupMembersBase() {

    /**
     * Stays 0 until initView reads the extra, so the loads and launches must come after that; a
     * value of 0 or below makes the invite and remove actions do nothing.
     */
    private var groupId: Long = 0L

    val viewModel: ConversationMuteUseCase by viewModels()

    /**
     * On a cancelled or failed result the list is left as it is; only RESULT_OK triggers a fresh
     * load.
     */
    private val inviteFriendsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.loadMembers(groupId)
        }
    }

    private val removeMembersLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.loadMembers(groupId)
        }
    }

    /**
     * The admin grid is always given false for both action flags in initObserver, so only the
     * member grid can offer invite or remove.
     */
    val adminAdapter by lazy {
        ContactsAdapter2({ openInviteFriends() }, { openRemoveMembers() }) { member ->
            openMemberProfile(member)
        }
    }

    val memberAdapter by lazy {
        ContactsAdapter2({ openInviteFriends() }, { openRemoveMembers() }) { member ->
            openMemberProfile(member)
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        // Without the extra, groupId is 0L, and invite, remove and profile navigation then carry
        // that value.
        groupId = intent.getLongExtra("groupId", 0L)

        binding.ivBack.setOnClickListener {
            finish()
        }

        val spanCount = resources.getInteger(R.integer.group_members_grid_span_count)

        binding.recyclerViewGroupAdmin.layoutManager = GridLayoutManager(this, spanCount)
        binding.recyclerViewGroupAdmin.adapter = adminAdapter
        // With nested scrolling off, the outer scroll view does all the scrolling, which is why
        // updateGridHeight sizes each grid to its full content.
        binding.recyclerViewGroupAdmin.isNestedScrollingEnabled = false

        binding.recyclerViewGroupMember.layoutManager = GridLayoutManager(this, spanCount)
        binding.recyclerViewGroupMember.adapter = memberAdapter
        binding.recyclerViewGroupMember.isNestedScrollingEnabled = false

        // Every edit passes the current text; null text becomes an empty query.
        binding.dndSwitch.doAfterTextChanged { text ->
            viewModel.filterMembers(text?.toString().orEmpty())
        }

        val root = binding.root
        val scrollMembers = binding.scrollMembers
        // The bottom padding is read once, before the insets listener is installed, so the
        // listener receives the layout's own value; requestApplyInsets then asks for an insets
        // pass right away.
        val paddingBottom = scrollMembers.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(scrollMembers, paddingBottom, 0))
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        viewModel.loadMembers(groupId)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Each emission rebinds both grids and resizes them, so the heights always match the
            // latest lists.
            viewModel.uiState.collect { state ->
                adminAdapter.setMembers(state.admins, false, false)
                updateGridHeight(binding.recyclerViewGroupAdmin, state.admins.size)
                memberAdapter.setMembers(state.members, state.showInviteAction, state.showRemoveAction)
                // The height follows the adapter's item count rather than state.members.size, so
                // the rows counted are the cells the adapter actually holds after setMembers.
                updateGridHeight(binding.recyclerViewGroupMember, memberAdapter.itemCount)
            }
        }
    }

    fun openInviteFriends() {
        if (groupId <= 0L) return

        // putExtras copies the extras from a throwaway Intent, which gives the same result as
        // calling putExtra on this intent.
        val intent = Intent(this, CreateGroupChatActivity::class.java).apply {
            putExtras(
                Intent().apply {
                    putExtra("groupId", groupId)
                    putExtra("createGroupMode", "select_invite_friends")
                }
            )
        }

        inviteFriendsLauncher.launch(intent)
    }

    // 跳转到好友资料页
    fun openMemberProfile(member: Member) {
        // Members without a positive userId are ignored, so no profile page opens.
        if (member.userId <= 0L) return

        ARouter.getInstance().build("/user/friend_user_profile")
            .withLong("target_user_id", member.userId)
            .withBoolean("from_group_chat", true)
            .withLong("groupId", groupId)
            .navigation()
    }

    fun openRemoveMembers() {
        if (groupId <= 0L) return

        val intent = Intent(this, CreateGroupChatActivity::class.java).apply {
            putExtras(
                Intent().apply {
                    putExtra("groupId", groupId)
                    putExtra("createGroupMode", "select_remove_members")
                }
            )
        }

        removeMembersLauncher.launch(intent)
    }

    private fun showComingSoon() {
        ToastHelper.showMessage(
            this,
            getString(R.string.feature_coming_soon)
        )
    }

    /**
     * Sets a fixed height from the row count; for example, with a span count of 5 and 11 items,
     * (11 + 4) / 5 gives 3 rows, so the height is 3 × rowHeight. A count of zero or less collapses
     * the grid to height 0.
     */
    fun updateGridHeight(
        recyclerView: RecyclerView,
        itemCount: Int
    ) {
        if (itemCount <= 0) {
            recyclerView.layoutParams = recyclerView.layoutParams.apply {
                height = 0
            }
            return
        }

        val spanCount = resources.getInteger(R.integer.group_members_grid_span_count)
        val rowHeight = resources.getDimensionPixelSize(R.dimen.common_value_110)
        val rows = (itemCount + spanCount - 1) / spanCount
        // Reassigning layoutParams, rather than only changing its height, makes the view lay out
        // again with the new size.
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            height = rows * rowHeight
        }
    }
}
