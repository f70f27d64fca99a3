/*
 * Drives a member-picker screen that, depending on the mode string passed in the intent, creates a
 * group, invites friends, sets admins, mutes, removes or blacklists members, or picks one target
 * to forward or share a card to. initView reads the intent extras, seeds the view model's state
 * with the mode, group id and any preselected user, then starts the matching load; initData loads
 * the friend list for the friend-based modes. Item clicks rewrite the view model's state, and the
 * initObserver collectors redraw the list, the confirm button and the header from uiState. Confirm
 * checks the selection for the mode before launching the view model action, and the event
 * collectors close the page when the work ends.
 */
package com.ixrivel.feature.im.publicspace.group

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.group.CreateGroupChatAdapter
import app.im.group.CreateGroupChatHiltActivity
import app.im.group.CreateGroupChatUiState
import app.im.group.CreateGroupChatMembersLifecycleCollector
import app.im.group.CreateGroupChatStateLifecycleCollector
import app.im.group.collectCreateGroupChatEvents
import app.im.group.collectCreateGroupChatSummary
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import app.im.group.GroupMemberSelectViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ## 页面说明
 * - 路由：`/im/create_group_chat_activity`
 * - 模式：create_group / 单人变多人 / 邀请 / 分享 / 转发 / 管理员 / 禁言 / 移除成员 / 拉黑
 * - 核心操作：`onConfirmClick` / `handleConfirmClick` 根据模式执行创建群、邀请成员、管理员、禁言、移除成员、拉黑、转发或分享。
 * - 依赖数据：`GroupMemberSelectViewModel`、`CreateGroupChatAdapter`。
 */
@Route(path = "/im/create_group_chat_activity")
class CreateGroupChatActivity : CreateGroupChatHiltActivity() {

    companion object

    /**
     * Activity-scoped view model; clicks, search input and loads write into its state, and the
     * observers read uiState to redraw.
     */
    val viewModel: GroupMemberSelectViewModel by viewModels()

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException,
     * and both onItemClick and the displayFriends collector read it.
     */
    lateinit var adapter: CreateGroupChatAdapter

    /**
     * 更新确认按钮相关 UI（文本、透明度、颜色、启用状态）。
     */
    fun applyConfirmUi(enabled: Boolean, selectedCount: Int) {
        // The mode picks the label: share and forward are single-target and show a fixed label,
        // while every other mode formats the count into the text, e.g. 3 selected gives the
        // confirm string filled with 3.
        val mode = viewModel.uiState.value.mode
        binding.confirmButton.isEnabled = enabled
        binding.confirmButton.text = if (mode == "select_share_card" || mode == "select_forward") {
            getString(R.string.conversation_share_recent)
        } else {
            getString(R.string.conversation_create_chat_confirm, selectedCount)
        }
        // A disabled button is only dimmed to 0.45 alpha; its text color stays white in both
        // states.
        binding.confirmButton.alpha = if (enabled) 1f else 0.45f
        binding.confirmButton.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    /**
     * Sizes the bottom spacer to the navigation bar inset so the confirm area sits above the bar.
     * The insets are returned unconsumed, and requestApplyInsets asks for a dispatch so the spacer
     * is sized even if insets were applied before the listener was set.
     */
    private fun applyNavigationBarInset() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.insetSpacer.updateLayoutParams {
                height = bottomInset
            }
            insets
        }
        ViewCompat.requestApplyInsets(binding.rootLayout)
    }

    private fun onConfirmClick(view: View) {
        // A click does nothing while canConfirm is false; handleConfirmClick still runs its own
        // checks for each mode and shows toasts.
        if (viewModel.uiState.value.canConfirm) {
            handleConfirmClick()
        }
    }

    /**
     * 确认按钮点击逻辑：管理员/禁言/转发/移除成员/拉黑/分享/邀请好友，其余模式创建群。
     */
    private fun handleConfirmClick() {
        val context = viewModel.appContext
        // Each listed mode checks its own input, launches one view model action and returns. Any
        // other mode, including create_group and create_group_from_chat, falls through to the
        // group creation below.
        when (viewModel.state.value.mode) {
            "select_set_admins" -> {
                val state = viewModel.state.value
                val groupId = state.groupId
                val selectedIds = state.selectedIds.toList()
                // The groupId extra defaults to 0, so a non-positive id means no group was given;
                // the action is refused with a toast, as is an empty selection.
                if (groupId <= 0L || selectedIds.isEmpty()) {
                    viewModel.showToast(context.getString(R.string.conversation_group_admin_failed))
                    return
                }
                viewModel.launch(true, false) { viewModel.updateAdmins(groupId, selectedIds) }
                return
            }
            "select_mute_members" -> {
                val state = viewModel.state.value
                val groupId = state.groupId
                val selectedIds = state.selectedIds.toList()
                if (groupId <= 0L || selectedIds.isEmpty()) {
                    viewModel.showToast(context.getString(R.string.conversation_mute_failed))
                    return
                }
                viewModel.launch(true, false) {
                    // The state snapshot read at the click is passed along with the ids.
                    viewModel.muteMembers(selectedIds, groupId, state)
                }
                return
            }
            "select_forward" -> {
                // Forward is single-select, so firstOrNull is the one chosen target. This action
                // runs in viewModelScope directly instead of through viewModel.launch.
                val selectedId = viewModel.state.value.selectedIds.firstOrNull()
                if (selectedId != null) {
                    viewModel.viewModelScope.launch { viewModel.onSelectForwardTarget(selectedId) }
                } else {
                    viewModel.showToast(context.getString(R.string.conversation_select_one_member))
                }
                return
            }
            "select_remove_members" -> {
                val state = viewModel.state.value
                val groupId = state.groupId
                val selectedIds = state.selectedIds.toList()
                if (groupId <= 0L || selectedIds.isEmpty()) {
                    viewModel.showToast(context.getString(R.string.conversation_remove_member_failed))
                    return
                }
                viewModel.launch(true, false) { viewModel.removeMembers(groupId, selectedIds) }
                return
            }
            "select_blacklist_friends" -> {
                val selectedIds = viewModel.state.value.selectedIds.toList()
                if (selectedIds.isEmpty()) {
                    viewModel.showToast(context.getString(R.string.conversation_select_at_least_one_member))
                    return
                }
                viewModel.launch(true, false) { viewModel.onBlacklistSelectConfirm(selectedIds) }
                return
            }
            "select_share_card" -> {
                val selectedId = viewModel.state.value.selectedIds.firstOrNull()
                if (selectedId != null) {
                    // The share card needs the full friend item, which is looked up by id in
                    // allFriends; if the id is not found, the click ends with no toast.
                    val target = viewModel.state.value.allFriends.firstOrNull { it.friendUserId == selectedId }
                    if (target == null) return
                    viewModel.viewModelScope.launch { viewModel.onSelectShareCardTarget(target) }
                } else {
                    viewModel.showToast(context.getString(R.string.conversation_select_one_member))
                }
                return
            }
            "select_invite_friends" -> {
                val state = viewModel.state.value
                val groupId = state.groupId
                val selectedUserIds = state.selectedIds.toList()
                if (groupId <= 0L || selectedUserIds.isEmpty()) {
                    viewModel.showToast(context.getString(R.string.conversation_invite_member_failed))
                    return
                }
                viewModel.launch(true, false) { viewModel.onSelectInviteFriends(groupId, selectedUserIds) }
                return
            }
        }

        // Creation path: with a minimum of 2 from minSelectCount, selecting one id shows the toast
        // and nothing is created.
        val mode = viewModel.state.value.mode
        val minCount = GroupMemberSelectViewModel.minSelectCount(mode)
        val selectedUserIds = viewModel.state.value.selectedIds.toList()
        if (selectedUserIds.size < minCount) {
            viewModel.showToast(context.getString(R.string.conversation_create_chat_at_least_two))
            return
        }
        viewModel.launch(true, false) { viewModel.onConfirmCreate(selectedUserIds) }
    }

    /**
     * 列表项点击处理：切换选中状态并更新对应成员。
     * @param adapter 适配器实例
     * @param view 被点击的视图
     * @param position 点击的 item 位置
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The item comes from the adapter field, not the adapter parameter. A position with no
        // item, or a disabled row, is ignored.
        val clicked = this.adapter.getItem(position) ?: return
        if (clicked.disabled) return
        val clickedUserId = clicked.friendUserId
        // Only positive user ids are toggled.
        if (clickedUserId > 0L) {
            // MutableStateFlow.update may run this lambda more than once if the state changes at
            // the same time, so it computes only from its argument.
            viewModel.state.update { state ->
                // 已在群内的成员不可选
                if (state.inGroupUserIds.contains(clickedUserId)) {
                    state
                } else {
                    val mode = state.mode
                    // 分享/转发为单选，其余模式为多选
                    val selectedIds: MutableSet<Long> =
                        if (mode != "select_share_card" && mode != "select_forward") {
                            // Multi-select toggles the id: with {5, 7}, clicking 7 gives {5} and
                            // clicking 9 gives {5, 7, 9}.
                            state.selectedIds.toMutableSet().apply {
                                if (contains(clickedUserId)) remove(clickedUserId) else add(clickedUserId)
                            }
                        } else if (state.selectedIds.contains(clickedUserId)) {
                            // Single-select: clicking the chosen id clears the set, and clicking
                            // another id replaces it, so the set never holds more than one id.
                            linkedSetOf()
                        } else {
                            linkedSetOf(clickedUserId)
                        }
                    // The selected flag is rebuilt from the new set for every enabled item;
                    // disabled items keep their flags as they were.
                    val allFriends = state.allFriends.map { item ->
                        if (!item.disabled) item.copy(selected = selectedIds.contains(item.friendUserId)) else item
                    }
                    val minCount = GroupMemberSelectViewModel.minSelectCount(mode)
                    // displayFriends is derived again with the current search keyword, so the
                    // visible rows carry the new selected flags.
                    val displayFriends = GroupMemberSelectViewModel.filterFriends(state.searchKeyword, allFriends) as List<CreateGroupChatFriendItem>
                    // selectedCount is the size of the set, and canConfirm becomes true once the
                    // count reaches minCount; all other fields carry over from the old state.
                    CreateGroupChatUiState(
                        state.mode, state.groupId, state.labelId, state.inGroupUserIds, allFriends,
                        displayFriends, state.searchKeyword, selectedIds, selectedIds.size,
                        selectedIds.size >= minCount, state.dataLoaded,
                    )
                }
            }
        }
    }

    override fun initData() {
        // Only the six friend-based modes load the friend list here. The group-member modes get
        // their data from the fetch started in initView.
        when (viewModel.uiState.value.mode) {
            "select_forward",
            "select_blacklist_friends",
            "select_share_card",
            "create_group_from_chat",
            "create_group",
            "select_invite_friends" -> {
                val mode = viewModel.state.value.mode
                if (mode == "create_group" || mode == "create_group_from_chat" || mode == "select_invite_friends"
                    || mode == "select_blacklist_friends" || mode == "select_share_card" || mode == "select_forward"
                ) {
                    viewModel.launchSilent(false) { viewModel.loadFriendList() }
                }
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        binding.backButton.setOnClickListener { onBackClick(it) }

        // A missing mode extra defaults to create_group. A missing groupId or target_user_id
        // becomes 0, which the later checks treat as absent.
        val createGroupMode = intent.getStringExtra("createGroupMode") ?: "create_group"
        val groupId = intent.getLongExtra("groupId", 0L)
        val initialTargetUserId = intent.getLongExtra("target_user_id", 0L)

        // The title follows the raw mode; create_group, create_group_from_chat and any unknown
        // mode all get the create-group title.
        binding.title.text = getString(
            when (createGroupMode) {
                "select_share_card" -> R.string.conversation_select_conversation
                "select_forward" -> R.string.conversation_forward
                "select_blacklist_friends" -> R.string.conversation_add_blacklist
                "select_remove_members" -> R.string.conversation_remove_member_action
                "select_set_admins" -> R.string.conversation_group_setAdmin
                "select_mute_members" -> R.string.conversation_mute_member
                "select_invite_friends" -> R.string.invite_friends
                else -> R.string.conversation_create_group
            }
        )

        // 初始化选择状态：从单聊发起时预选对方
        val mode = if (createGroupMode.isBlank()) "create_group" else createGroupMode
        // Only create_group_from_chat with a positive target preselects a user, e.g. target 42
        // gives {42}, a count of 1, and canConfirm only if the minimum is 1 or less.
        val initialSelectedIds: Set<Long> =
            if (mode == "create_group_from_chat" && initialTargetUserId > 0L) setOf(initialTargetUserId) else emptySet()
        val minCount = GroupMemberSelectViewModel.minSelectCount(mode)
        // Resets the state for this screen: in-group ids are cleared, the keyword is emptied and
        // dataLoaded is false, so the list stays hidden until a load sets it. labelId and both
        // friend lists carry over.
        viewModel.state.update {
            CreateGroupChatUiState(
                mode, groupId, it.labelId, emptySet(), it.allFriends, it.displayFriends, "",
                initialSelectedIds, initialSelectedIds.size, initialSelectedIds.size >= minCount, false,
            )
        }
        // Cancels any job the view model still holds before this screen starts its own load.
        viewModel.job?.cancel()

        // Group-member modes fetch the members of the given group, and they skip the fetch and
        // only update the state when groupId is not positive. Blacklist mode fetches the
        // blacklist, and every other mode calls initDbSync.
        when (mode) {
            "select_mute_members" ->
                if (groupId > 0L) viewModel.launch(true, false) { viewModel.fetchMembersForMute(groupId) }
                else viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
            "select_invite_friends" ->
                if (groupId > 0L) viewModel.launch(true, false) { viewModel.fetchInGroupFriendIds(groupId) }
                else viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
            "select_set_admins" ->
                if (groupId > 0L) viewModel.launch(true, false) { viewModel.fetchMembersForAdmin(groupId) }
                else viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
            "select_remove_members" ->
                if (groupId > 0L) viewModel.launch(true, false) { viewModel.fetchMembersForRemove(groupId) }
                else viewModel.state.update { CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, null, null, null, 0, false, true, 1023) }
            "select_blacklist_friends" ->
                viewModel.launch(true, false) { viewModel.fetchBlacklist() }
            else -> viewModel.initDbSync()
        }

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        // Each text change passes the keyword to the view model; null text becomes an empty
        // string.
        binding.searchInput.doAfterTextChanged { text ->
            viewModel.updateKeyword(text?.toString().orEmpty())
        }

        binding.header.tvCoreEmptyTitle.text = getString(R.string.conversation_contact_section_title)

        adapter = CreateGroupChatAdapter()
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(this@CreateGroupChatActivity)
            recyclerView.adapter = adapter
            // Item clicks go to onItemClick, which writes the state; the list is then redrawn by
            // the displayFriends collector in initObserver.
            adapter.setOnItemClickListener { a, v, pos -> onItemClick(a, v, pos) }
        }
        applyNavigationBarInset()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // ── 列表与确认按钮 ──
        lifecycleScope.launch {
            // distinctUntilChanged skips setNewData when the derived list equals the last one, so
            // state changes that leave the rows alone do not reset the adapter.
            viewModel.uiState.map { it.displayFriends }.distinctUntilChanged().collect { list ->
                adapter.setNewData(list.toMutableList())
            }
        }
        lifecycleScope.launch {
            // The button state and the count are collected as a pair, so the button redraws when
            // either of them changes.
            viewModel.uiState.map { it.canConfirm to it.selectedCount }.distinctUntilChanged()
                .collect { (canConfirm, count) ->
                    applyConfirmUi(canConfirm, count)
                }
        }
        lifecycleScope.launch {
            // The list stays hidden until dataLoaded turns true.
            viewModel.uiState.map { it.dataLoaded }.distinctUntilChanged().collect { loaded ->
                binding.recyclerView.isVisible = loaded
            }
        }
        lifecycleScope.launch {
            // The section header shows only while the filtered list has at least one row.
            viewModel.uiState.map { it.displayFriends.isNotEmpty() }.distinctUntilChanged().collect { hasFriends ->
                binding.header.root.isVisible = hasFriends
            }
        }

        // ── 操作完成后关闭页面 ──
        lifecycleScope.launch {
            // Each collector gets its own coroutine, because collect suspends until lifecycleScope
            // is cancelled.
            collectCreateGroupChatSummary()
        }
        lifecycleScope.launch { CreateGroupChatStateLifecycleCollector(this@CreateGroupChatActivity).collect() }
        lifecycleScope.launch { CreateGroupChatMembersLifecycleCollector(this@CreateGroupChatActivity).collect() }
        lifecycleScope.launch {
            // Each blacklist completion event finishes the page and passes the event value to
            // finishWithResult.
            viewModel.blacklistDoneEvent.collect { finishWithResult(it) }
        }
        lifecycleScope.launch { collectCreateGroupChatEvents() }
    }
}
