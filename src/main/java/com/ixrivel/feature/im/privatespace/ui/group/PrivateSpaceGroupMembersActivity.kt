/*
 * Lists the members of a private-space group in two grids, one for admins and one for regular
 * members, and filters them by the search text. initView reads the group and label ids and sets up
 * both grids. initData asks the view model to load the group, and initObserver redraws the title,
 * both adapters and the grid heights on every emitted GroupMembersUiState. The invite and remove
 * actions open PrivateSpaceSelectMuteMembersActivity in different modes through their own result
 * launchers, and a RESULT_OK reply reloads the group. Tapping a member routes to that user's
 * profile.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.privatespace.group.GroupMembersResultHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import common.setOnBackClick
import app.groupapply.Member
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.chat.privatespace.MessageListAdapter
import app.privatespace.group.GroupMembersActivityBase
import app.privatespace.group.GroupMembersUiState
import app.privatespace.group.PrivateSpaceGroupMembersViewModel
import router.buildRoute
import views.ViewHelper

@Route(path = "/im/private_space_group_members_activity")
class PrivateSpaceGroupMembersActivity : GroupMembersActivityBase() {
    val viewModel by viewModels<PrivateSpaceGroupMembersViewModel>()

    /**
     * Registered as field initializers because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    private val inviteFriendsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GroupMembersResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)
    private val removeMembersLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GroupMembersResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * Both ids stay 0 until initView reads the extras. The open methods treat a non-positive id as
     * missing and do nothing.
     */
    private var groupId: Long = 0
    private var labelId: Long = 0
    /**
     * Both adapters share the same invite, remove and profile callbacks. Whether the action cells
     * appear depends on the flags passed to setItemsDefault, which are always false for the admin
     * grid.
     */
    val adminAdapter: MessageListAdapter by lazy { MessageListAdapter({ openInviteFriends() }, { openRemoveMembers() }) { openMemberProfile(it as Member) } }
    val memberAdapter: MessageListAdapter by lazy { MessageListAdapter({ openInviteFriends() }, { openRemoveMembers() }) { openMemberProfile(it as Member) } }

    /** Sizes the grid to show all rows, since nested scrolling is off. */
    fun updateGridHeight(recyclerView: RecyclerView, itemCount: Int) {
        // An empty list collapses the grid to height 0 so it takes no space.
        if (itemCount <= 0) {
            recyclerView.layoutParams = recyclerView.layoutParams.apply { height = 0 }
            return
        }
        val columns = resources.getInteger(R.integer.group_member_columns)
        val cellHeight = resources.getDimensionPixelSize(R.dimen.group_management_avatar_size)
        // Ceiling division gives the row count. For example, 9 items in 4 columns give (9+3)/4 = 3
        // rows, so the height is 3 × cellHeight, which assumes each cell is exactly the avatar
        // size tall.
        val rows = (itemCount + columns - 1) / columns
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            height = rows * cellHeight
        }
    }

    override fun initData() {
        // Uses the ids set in initView, so it depends on initView running first. The label id is
        // passed before the group id.
        viewModel.loadGroup(labelId, groupId, false)
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.media, binding.root)
        groupId = intent.getLongExtra("groupId", 0L)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        binding.media.setOnBackClick { finish() }
        val columns = resources.getInteger(R.integer.group_member_columns)
        val adminGrid = binding.listView
        adminGrid.layoutManager = GridLayoutManager(this, columns)
        adminGrid.adapter = adminAdapter
        adminGrid.isNestedScrollingEnabled = false
        val memberGrid = binding.secondListView
        memberGrid.layoutManager = GridLayoutManager(this, columns)
        memberGrid.adapter = memberAdapter
        memberGrid.isNestedScrollingEnabled = false
        // Every edit re-filters through the view model, and a null Editable is sent as an empty
        // string.
        binding.text.doAfterTextChanged { viewModel.filterMembers(it?.toString().orEmpty()) }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch {
            // Each state rebuilds both grids in full. The heights are computed from adapter
            // itemCount after the items are set, so any extra cells the adapter adds for the given
            // flags are counted too.
            viewModel.state.collect { state ->
                state as GroupMembersUiState
                // The title counts the members, as the left-out ObserverDispatcher case 16 sets it.
                ViewHelper.setToolbarTitle(binding.media, getString(R.string.private_space_group_members_title, state.memberCount))
                MessageListAdapter.setItemsDefault(adminAdapter, state.adminMembers, false, false)
                MessageListAdapter.setItemsDefault(memberAdapter, state.regularMembers, state.showInviteAction, state.showRemoveAction)
                updateGridHeight(binding.listView, adminAdapter.itemCount)
                updateGridHeight(binding.secondListView, memberAdapter.itemCount)
            }
        }
    }

    fun openInviteFriends() {
        // Both ids must be positive, otherwise the picker is not opened.
        if (groupId <= 0L || labelId <= 0L) return
        val intent = Intent(this, PrivateSpaceSelectMuteMembersActivity::class.java)
        // The mode string tells the shared picker activity which selection to offer; the remove
        // action uses the same screen with another mode.
        intent.putExtras(PrivateSpaceSelectMuteMembersActivity.createExtras(groupId, labelId, "select_invite_friends"))
        inviteFriendsLauncher.launch(intent)
    }

    fun openRemoveMembers() {
        if (groupId <= 0L || labelId <= 0L) return
        val intent = Intent(this, PrivateSpaceSelectMuteMembersActivity::class.java)
        intent.putExtras(PrivateSpaceSelectMuteMembersActivity.createExtras(groupId, labelId, "select_remove_members"))
        removeMembersLauncher.launch(intent)
    }

    fun openMemberProfile(member: Member) {
        // Members without a positive user id are not routed anywhere.
        if (member.userId <= 0L) return
        buildRoute("/user/friend_user_profile")
            .withLong("target_user_id", member.userId)
            .withBoolean("from_group_chat", true)
            .withLong("groupId", groupId)
            .navigation()
    }

    companion object {
        /**
         * Only RESULT_OK reloads the group, with the same arguments as initData; a cancelled
         * picker leaves the list as it is.
         */
        @JvmStatic fun onInviteFriendsResult(activity: PrivateSpaceGroupMembersActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) activity.viewModel.loadGroup(activity.labelId, activity.groupId, false)
        }

        @JvmStatic fun onRemoveMembersResult(activity: PrivateSpaceGroupMembersActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) activity.viewModel.loadGroup(activity.labelId, activity.groupId, false)
        }
    }
}
