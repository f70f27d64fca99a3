/*
 * Shows a private-space group's info screen. It reads the group and conversation ids from the
 * launching intent and seeds PrivateSpaceInviteViewModel's UI state, then mirrors that state flow
 * into the views and into cached fields such as the label id, remark, nick and avatar. Taps go
 * through GroupChatInfoClickListener into companion functions that call the open* methods. Those
 * methods navigate to sub-screens, and most do nothing but show a toast until a positive group id
 * and/or label id is known. Sub-screen results come back through the launchers to the companion's
 * on*Result functions, which write trimmed values into the view model's local fields and
 * mutableUiState and usually end by calling inviteMembers().
 */
package com.ixrivel.feature.im.privatespace.ui.group

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.privatespace.group.GroupChatInfoResultHandler
import app.privatespace.group.GroupChatInfoClickListener
import app.chat.privatespace.MessageListAdapter
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.share.CoreShareFlowController
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.im.R
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import app.util3.CurrentUserHolder
import common.PrivateSpaceDialogs
import app.util3.ReportUtils
import common.setOnBackClick
import common.setTitle
import app.ui.binding2.ActivityPrivateSpaceGroupChatInfoBinding
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.groupapply.Member
import navigation.RouteNavigator
import app.privatespace.group.ChatInfoActivityBase
import app.privatespace.group.copy
import app.groupapply.copy
import app.privatespace.group.PrivateSpaceInviteViewModel
import privatespace.PrivateSpaceRemovePrivateGroupBottomSheetDialog
import app.common.AppHelper
import app.location2.ToastHelper

/**
 * Reached by route path as well as by Intent; it reads the extras "conversationId", "groupId", and
 * "groupName" or "userName", all optional with empty or zero defaults.
 */
@Route(path = "/im/private_space_group_chat_info_activity")
class PrivateSpaceGroupChatInfoActivity :
    ChatInfoActivityBase(ActivityPrivateSpaceGroupChatInfoBinding::inflate) {

    /**
     * Activity-scoped view model whose uiState feeds every collector in initObserver and whose
     * mutableUiState is written directly by initView and the result callbacks.
     */
    val viewModel: PrivateSpaceInviteViewModel by viewModels()

    /**
     * Keeps the extra as received, or "" when absent; only the trimmed or built form goes into the
     * UI state, while chat history search and complaint read this field.
     */
    private var conversationId: String = ""
    /**
     * Replaced in initView by the resolved id; zero or below means unknown, and the gated open*
     * methods then show a toast or return.
     */
    private var groupId: Long = 0L
    /**
     * Intent name kept untrimmed and never refreshed from the state; QR code, share, complaint and
     * history search use it, with fallbacks when blank.
     */
    private var displayGroupName: String = ""
    /**
     * Copy of uiState.groupRemark from the first collector, passed to the remark editor so it
     * opens pre-filled.
     */
    private var currentGroupRemark: String = ""
    private var currentMyGroupNick: String = ""
    private var currentGroupAvatar: String = ""
    /**
     * Copied from uiState.labelId on every emission. Until a state with a positive label id
     * arrives, management, members, remark, nick, announcement, invite and remove are all blocked.
     */
    var currentLabelId: Long = 0L

    /**
     * Last mute value known to this screen; the switch listener compares against it so
     * programmatic updates from the state do not call setMuted again.
     */
    private var muteChecked: Boolean = false
    private var pinChecked: Boolean = false

    lateinit var imService: IImRealtimeService
    /**
     * Stays null until initView registers it, so startShareGroupInvite does nothing if it is
     * called earlier.
     */
    private var shareFlowController: CoreShareFlowController? = null

    /**
     * Property initializers run during construction, which satisfies the AndroidX rule that
     * launchers be registered before the activity is started. Each launcher hands
     * GroupChatInfoResultHandler a different index.
     */
    private val groupRemarkLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), GroupChatInfoResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)

    private val groupProfileLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), GroupChatInfoResultHandler(this, 1) as ActivityResultCallback<ActivityResult>)

    private val groupMyNickLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), GroupChatInfoResultHandler(this, 2) as ActivityResultCallback<ActivityResult>)

    private val groupAnnouncementLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), GroupChatInfoResultHandler(this, 3) as ActivityResultCallback<ActivityResult>)

    private val inviteFriendsLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), GroupChatInfoResultHandler(this, 4) as ActivityResultCallback<ActivityResult>)

    private val removeMembersLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), GroupChatInfoResultHandler(this, 5) as ActivityResultCallback<ActivityResult>)

    /**
     * Built lazily on first use in initView. Its three callbacks handle the invite tile, the
     * remove tile and a member tap; a tapped item is cast to Member before opening that profile.
     */
    private val memberAdapter by lazy {
        MessageListAdapter({ openInviteFriends() }, { openRemoveMembers() }) { member -> openMemberProfile(member as Member) }
    }

    /**
     * The right-hand text starts hidden and is shown only when a state with isOwner arrives;
     * tapping it opens group management.
     */
    override fun initTitleBar() {
        val toolbar = binding.layoutToolbar
        toolbar.setOnBackClick { finish() }
        toolbar.setTitle(R.string.group_info_title)
        val onRightTextClick = { openGroupManagement() }
        val rightText = toolbar.tvRight
        rightText.setText(R.string.private_space_group_chat_info_exit)
        rightText.setTextColor(ContextCompat.getColor(toolbar.root.context, 2131100105))
        rightText.textSize = 14.0f
        rightText.isEnabled = true
        rightText.alpha = 1.0f
        // Hidden by default, so non-owners never see it, even before the first state emission.
        rightText.visibility = View.GONE
        rightText.setOnClickListener { onRightTextClick() }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)

        // A missing extra becomes "", which the normalization below treats as blank.
        conversationId = intent.getStringExtra("conversationId").orEmpty()
        groupId = intent.getLongExtra("groupId", 0L)
        // Falls back from "groupName" to "userName" to "", leaving the title to the
        // string-resource fallback when nothing is given.
        displayGroupName = intent.getStringExtra("groupName")
            ?: intent.getStringExtra("userName")
                    ?: ""

        // A blank or whitespace-only id is rebuilt from groupId; for example, groupId 42 with no
        // conversation id yields ImConversationIds.buildGroup(42).
        val normalizedConversationId = conversationId.trim().ifEmpty {
            ImConversationIds.buildGroup(groupId)
        }
        // A positive groupId extra wins. Otherwise the id is parsed from the conversation id, and
        // 0 is used when parsing gives null, which leaves all group-gated actions blocked.
        val resolvedGroupId = groupId
            .takeIf { it > 0L }
            ?: ImConversationIds.resolveGroupId(normalizedConversationId)
            ?: 0L
        groupId = resolvedGroupId
        // Local edits from the previous page session are dropped
        viewModel.localGroupName = ""
        viewModel.localGroupAvatar = ""
        viewModel.localMyGroupNick = ""
        viewModel.localGroupRemark = ""
        // Both groupName and rawGroupName start from the trimmed intent name, so " Team " shows as
        // "Team" until loadGroupInfo replaces it.
        val trimmedGroupName = displayGroupName.trim()
        viewModel.mutableUiState.update {
            it.copy(
                conversationId = normalizedConversationId,
                groupId = resolvedGroupId,
                groupName = trimmedGroupName,
                rawGroupName = trimmedGroupName,
            )
        }
        // In lifecycleScope, so a recreated activity does not add another observer and loader to
        // the ViewModel.
        lifecycleScope.launch {
            viewModel.subscribeConversations(normalizedConversationId)
        }
        lifecycleScope.launch {
            // May be called with group id 0 when neither the extra nor the conversation id yielded
            // one.
            viewModel.loadGroupInfo(resolvedGroupId, trimmedGroupName)
        }

        // Sets a title right away, before the first state emission, using the resource string when
        // the intent name is blank.
        binding.gcNameTv.text = displayGroupName.ifBlank { getString(R.string.meet_event_name) }

        // This same resource is read again in updateMemberGridHeight, so the grid's column count
        // and its height calculation always agree.
        val spanCount = resources.getInteger(R.integer.group_info_span_count)
        binding.rvMember.layoutManager = GridLayoutManager(this, spanCount)
        binding.rvMember.adapter = memberAdapter
        binding.rvMember.isNestedScrollingEnabled = false

        // The guard stops a feedback loop: the mute collector stores the new value in muteChecked
        // before setting isChecked, so the listener sees no change and skips setMuted.
        binding.muteSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != muteChecked) {
                muteChecked = isChecked
                viewModel.setMuted(isChecked)
            }
        }
        binding.pinSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != pinChecked) {
                pinChecked = isChecked
                viewModel.setPinned(isChecked)
            }
        }

        // Each view gets its own index into GroupChatInfoClickListener; the add-search button is
        // wired last with index 1.
        binding.btHistorySearch.setOnClickListener(GroupChatInfoClickListener(this, 0))
        binding.sbMember.setOnClickListener(GroupChatInfoClickListener(this, 2))
        binding.complaintBt.setOnClickListener(GroupChatInfoClickListener(this, 3))
        binding.sbRemark.setOnClickListener(GroupChatInfoClickListener(this, 4))
        binding.sbChatInfoName.setOnClickListener(GroupChatInfoClickListener(this, 5))
        binding.sbGroupChatName.setOnClickListener(GroupChatInfoClickListener(this, 6))
        binding.btGroupAnnouncement.setOnClickListener(GroupChatInfoClickListener(this, 7))
        // Conversations picked in the share flow are passed on to shareToConversations with a null
        // payload, along with the flow's own callback.
        shareFlowController = CoreShareFlowController.register(
            this,
            onConversationsSelected = { userIds, groupIds, shareCallback ->
                shareToConversations(
                    activity = this,
                    userIds = userIds,
                    groupIds = groupIds,
                    payload = null,
                    callback = shareCallback,
                )
            },
        )
        binding.sbShareGroupInvite.setOnClickListener(GroupChatInfoClickListener(this, 8))
        binding.qrCodeBt.setOnClickListener(GroupChatInfoClickListener(this, 9))
        binding.btRemoveGroup.setOnClickListener(GroupChatInfoClickListener(this, 10))
        binding.btAddSearch.setOnClickListener(GroupChatInfoClickListener(this, 1))
    }

    /**
     * Starts five collectors on the same uiState, each rerunning its block on every emission, so
     * any field change refreshes all of these views.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                currentLabelId = uiState.labelId
                currentGroupRemark = uiState.groupRemark
                currentMyGroupNick = uiState.myGroupNick
                currentGroupAvatar = uiState.groupAvatar

                // A blank state name falls back to the intent name and then to the resource
                // string; for example, "" with displayGroupName "Team" shows "Team".
                binding.gcNameTv.text = uiState.groupName
                    .ifBlank { displayGroupName.ifBlank { getString(R.string.meet_event_name) } }
            }
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                //群成员列表: 10 cells, the invite and remove tiles (as the state allows) taking room from the members
                val actionSlots = (if (uiState.showInviteAction) 1 else 0) + (if (uiState.showRemoveAction) 1 else 0)
                // For example, with both tiles shown at most 8 members are passed; with neither
                // tile the limit is 10. The grid is then resized to the adapter's resulting count.
                memberAdapter.setItems(10 - actionSlots, uiState.members, uiState.showInviteAction, uiState.showRemoveAction)
                updateMemberGridHeight(memberAdapter.itemCount)
            }
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                muteChecked = uiState.isMuted
                // Updating the cached flag before the switch keeps the change listener from
                // sending the value back to the view model.
                binding.muteSwitch.isChecked = uiState.isMuted
            }
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                pinChecked = uiState.isPinned
                binding.pinSwitch.isChecked = uiState.isPinned
            }
        }
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                binding.layoutToolbar.tvRight.visibility = if (uiState.isOwner) View.VISIBLE else View.GONE
            }
        }
        lifecycleScope.launch {
            // The clear-history outcome, as the left-out GroupChatInfoCollector's case 3.
            viewModel.closeEvents.collect { cleared ->
                ToastHelper.showMessage(this@PrivateSpaceGroupChatInfoActivity, getString(if (cleared == true) 2131952602 else 2131952601))
            }
        }
        lifecycleScope.launch {
            // The removal's outcome, as the left-out GroupChatInfoCollector's last case: out of the space closes with OK.
            viewModel.memberEvents.collect { removed ->
                if (removed == true) {
                    ToastHelper.showMessage(this@PrivateSpaceGroupChatInfoActivity, getString(2131953253))
                    // RESULT_OK lets the caller know the group left the private space before this
                    // screen closes.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastHelper.showMessage(this@PrivateSpaceGroupChatInfoActivity, getString(2131953249))
                }
            }
        }
    }

    override fun initData() {
    }

    /**
     * Public so code outside this class can open management, and shown only to owners through the
     * toolbar.
     */
    fun openGroupManagement() {
        // Both the group id and a label id are required here. If either is missing, a
        // coming-soon toast is shown instead of navigating.
        if (groupId <= 0L || currentLabelId <= 0L) {
            showComingSoon()
            return
        }

        RouteNavigator.build("/im/private_space_group_management_activity")
            .withLong("groupId", groupId)
            .withLong("privateSpaceLabelId", currentLabelId)
            .navigation()
    }

    private fun openGroupMembers() {
        if (groupId <= 0L || currentLabelId <= 0L) {
            showComingSoon()
            return
        }

        RouteNavigator.build("/im/private_space_group_members_activity")
            .withLong("groupId", groupId)
            .withLong("privateSpaceLabelId", currentLabelId)
            .navigation()
    }

    /**
     * Only the group id is checked here, so the label id is sent even while it is still 0; the
     * name sent prefers the state's rawGroupName over the intent name.
     */
    private fun openGroupProfile() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }

        val intent = Intent(this, PrivateSpaceGroupProfileActivity::class.java).apply {
            putExtra("groupId", groupId)
            putExtra("privateSpaceLabelId", currentLabelId)
            putExtra(
                "groupName",
                viewModel.uiState.value.rawGroupName.ifBlank { displayGroupName },
            )
        }
        groupProfileLauncher.launch(intent)
    }

    /**
     * Sends the intent name, not the state's name, together with the last cached avatar.
     */
    private fun openGroupQrcode() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }

        RouteNavigator.build("/im/private_space_group_qrcode_activity")
            .withLong("groupId", groupId)
            .withString("groupName", displayGroupName)
            .withString("groupAvatar", currentGroupAvatar)
            .navigation()
    }

    /**
     * Gated only on the label id, so a group id of 0 can still be sent; the editor opens with the
     * latest non-blank raw name and the cached remark.
     */
    private fun openGroupRemark() {
        if (currentLabelId <= 0L) {
            showComingSoon()
            return
        }

        val remarkGroupName = viewModel.uiState.value.rawGroupName
            .ifBlank { displayGroupName }

        val intent = Intent(this, PrivateSpaceGroupRemarkActivity::class.java).apply {
            putExtra("privateSpaceLabelId", currentLabelId)
            putExtra("groupId", groupId)
            putExtra("groupName", remarkGroupName)
            putExtra("groupRemark", currentGroupRemark)
        }

        groupRemarkLauncher.launch(intent)
    }

    /**
     * Unlike most open* methods it returns silently without a toast when either id is missing; it
     * is reached from the member grid's invite tile.
     */
    fun openInviteFriends() {
        if (groupId <= 0L || currentLabelId <= 0L) return

        val intent = Intent(this, PrivateSpaceSelectMuteMembersActivity::class.java)
            .putExtras(
                PrivateSpaceSelectMuteMembersActivity.createExtras(
                    groupId,
                    currentLabelId,
                    "select_invite_friends",
                )
            )

        inviteFriendsLauncher.launch(intent)
    }

    /**
     * Uses the same selection screen as inviting, told apart only by the mode string, and returns
     * silently when either id is missing.
     */
    fun openRemoveMembers() {
        if (groupId <= 0L || currentLabelId <= 0L) return

        val intent = Intent(this, PrivateSpaceSelectMuteMembersActivity::class.java)
            .putExtras(
                PrivateSpaceSelectMuteMembersActivity.createExtras(
                    groupId,
                    currentLabelId,
                    "select_remove_members",
                )
            )

        removeMembersLauncher.launch(intent)
    }

    /**
     * Items without a positive user id, such as placeholders, are ignored.
     */
    fun openMemberProfile(member: Member) {
        if (member.userId <= 0L) {
            return
        }

        RouteNavigator.build("/user/friend_user_profile")
            .withLong("target_user_id", member.userId)
            .withBoolean("from_group_chat", true)
            .withLong("groupId", groupId)
            .navigation()
    }

    /**
     * Needs only the label id and starts the editor with the cached nick.
     */
    private fun openMyGroupNick() {
        if (currentLabelId <= 0L) {
            showComingSoon()
            return
        }

        val intent = Intent(this, PrivateSpaceGroupMyNickActivity::class.java).apply {
            putExtra("privateSpaceLabelId", currentLabelId)
            putExtra("groupUserNick", currentMyGroupNick)
        }

        groupMyNickLauncher.launch(intent)
    }

    /**
     * Both editor and read-only paths use the same launcher, so either one's result goes to the
     * same result handler.
     */
    private fun openGroupAnnouncement() {
        if (groupId <= 0L || currentLabelId <= 0L) {
            showComingSoon()
            return
        }

        val uiState = viewModel.uiState.value
        val announcement = uiState.groupAnnouncement
        // Only the owner may edit; everyone else just reads the announcement
        if (uiState.isOwner) {
            val intent = Intent(this, PrivateSpaceGroupAnnouncementEditActivity::class.java).apply {
                putExtra("privateSpaceLabelId", currentLabelId)
                putExtra("groupAnnouncement", announcement)
            }
            groupAnnouncementLauncher.launch(intent)
        } else {
            val intent = Intent(this, PrivateSpaceGroupAnnouncementActivity::class.java).apply {
                putExtra("privateSpaceLabelId", currentLabelId)
            }
            groupAnnouncementLauncher.launch(intent)
        }
    }

    /**
     * Returns silently when the group id is unknown and reports with the raw conversationId field
     * rather than the normalized one.
     */
    private fun openComplaint() {
        if (groupId <= 0L) return
        val reportName = displayGroupName.ifBlank { getString(R.string.meet_event_name) }
        ReportUtils.reportGroup(1, groupId, conversationId, reportName)
    }

    private fun showComingSoon() {
        ToastHelper.showMessage(this, getString(R.string.group_management_coming_soon))
    }

    /**
     * Unlike the other gated actions, a bad group id shows a specific failure message instead of
     * the coming-soon toast.
     */
    private fun startShareGroupInvite() {
        if (groupId <= 0L) {
            ToastHelper.showMessage(this, getString(R.string.invite_failed_invalid_group_id))
            return
        }

        shareFlowController?.startShare(
            payload = CoreSharePayload.Group(
                groupId = groupId.toString(),
                groupName = displayGroupName.ifBlank { getString(R.string.meet_event_name) },
                groupAvatar = currentGroupAvatar,
            ),
            msgScope = 1,
        )
    }

    /**
     * Gives the RecyclerView a fixed height that fits every row, since its own nested scrolling is
     * turned off. A count of 0 returns early and keeps the previous height.
     */
    fun updateMemberGridHeight(itemCount: Int) {
        if (itemCount <= 0) return

        val spanCount = resources.getInteger(R.integer.group_info_span_count)
        val itemHeight = resources.getDimensionPixelSize(R.dimen.group_avatar_large_size)
        // Ceiling division; for example, 8 items with a span count of 5 give (8 + 4) / 5 = 2 rows.
        val rowCount = (itemCount + spanCount - 1) / spanCount

        val layoutParams = binding.rvMember.layoutParams
        layoutParams.height = rowCount * itemHeight
        binding.rvMember.layoutParams = layoutParams
    }

    companion object {
        /**
         * On RESULT_OK the cached remark keeps the raw text while the view model gets the trimmed
         * form; an absent extra clears the remark to "". Any other result code changes nothing.
         */
        @JvmStatic fun onGroupRemarkResult(activity: PrivateSpaceGroupChatInfoActivity, result: ActivityResult) = with(activity) {
            if (result.resultCode == RESULT_OK) {
                val newRemark = result.data?.getStringExtra("groupRemark") ?: ""
                currentGroupRemark = newRemark
                val trimmedRemark = newRemark.trim()
                viewModel.localGroupRemark = trimmedRemark
                viewModel.mutableUiState.update { it.copy(groupRemark = trimmedRemark) }
                viewModel.inviteMembers()
            }
        }
        @JvmStatic fun onGroupProfileResult(activity: PrivateSpaceGroupChatInfoActivity, result: ActivityResult) = with(activity) {
            if (result.resultCode == RESULT_OK) {
                // A null Intent ends the handler here, so neither update nor the closing
                // inviteMembers call happens.
                val data = result.data ?: return@with
                val newGroupName = data.getStringExtra("groupName").orEmpty()
                if (newGroupName.isNotBlank()) {
                    val trimmedName = newGroupName.trim()
                    if (trimmedName.isNotEmpty()) {
                        viewModel.localGroupName = trimmedName
                        // The state is updated before the server call so the new name shows at
                        // once; the call runs in viewModelScope so it is not cancelled if this
                        // activity finishes.
                        viewModel.mutableUiState.update { it.copy(groupName = trimmedName, rawGroupName = trimmedName) }
                        val targetGroupId = viewModel.mutableUiState.value.groupId
                        // When no group id was resolved, the name changes only locally.
                        if (targetGroupId > 0L) {
                            viewModel.viewModelScope.launch {
                                viewModel.updateGroupName(targetGroupId, trimmedName)
                            }
                        }
                    }
                }

                val newGroupAvatar = data.getStringExtra("groupAvatar").orEmpty()
                // Handled on its own, so a result may carry a name, an avatar, both or neither; a
                // blank avatar leaves the current one untouched.
                if (newGroupAvatar.isNotBlank()) {
                    val trimmedAvatar = newGroupAvatar.trim()
                    if (trimmedAvatar.isNotEmpty()) {
                        viewModel.localGroupAvatar = trimmedAvatar
                        viewModel.mutableUiState.update { it.copy(groupAvatar = trimmedAvatar) }
                        val targetGroupId = viewModel.mutableUiState.value.groupId
                        if (targetGroupId > 0L) {
                            viewModel.viewModelScope.launch {
                                viewModel.updateGroupAvatar(targetGroupId, trimmedAvatar)
                            }
                        }
                    }
                }

                viewModel.inviteMembers()
            }
        }
        /**
         * A blank nick clears myGroupNick but keeps the member's existing name; for example, "  "
         * leaves "Alice" as "Alice", while " Ali " renames her to "Ali".
         */
        @JvmStatic fun onMyGroupNickResult(activity: PrivateSpaceGroupChatInfoActivity, result: ActivityResult) = with(activity) {
            if (result.resultCode == RESULT_OK) {
                val nick = result.data?.getStringExtra("groupUserNick").orEmpty()
                val trimmedNick = nick.trim()
                viewModel.localMyGroupNick = trimmedNick
                val myUserId = CurrentUserHolder.getUserId()
                // Show the new nick on the current user's member item right away
                viewModel.mutableUiState.update { state ->
                    state.copy(
                        myGroupNick = trimmedNick,
                        members = state.members.map { member ->
                            if (member.userId == myUserId) {
                                member.copy(name = if (trimmedNick.isBlank()) member.name else trimmedNick)
                            } else {
                                member
                            }
                        },
                    )
                }
                viewModel.inviteMembers()
            }
        }
        /**
         * Only the trimmed announcement is stored; unlike the other edit results, no inviteMembers
         * call follows.
         */
        @JvmStatic fun onGroupAnnouncementResult(activity: PrivateSpaceGroupChatInfoActivity, result: ActivityResult) = with(activity) {
            if (result.resultCode == RESULT_OK) {
                val announcement = result.data?.getStringExtra("groupAnnouncement").orEmpty()
                viewModel.mutableUiState.update { it.copy(groupAnnouncement = announcement.trim()) }
            }
        }
        /**
         * Invite and remove results carry no data; only RESULT_OK triggers inviteMembers.
         */
        @JvmStatic fun onInviteFriendsResult(activity: PrivateSpaceGroupChatInfoActivity, result: ActivityResult) = with(activity) {
            if (result.resultCode == RESULT_OK) {
                viewModel.inviteMembers()
            }
        }
        @JvmStatic fun onRemoveMembersResult(activity: PrivateSpaceGroupChatInfoActivity, result: ActivityResult) = with(activity) {
            if (result.resultCode == RESULT_OK) {
                viewModel.inviteMembers()
            }
        }
        /**
         * Navigates with the raw conversationId field and the intent name; the view argument is
         * not used.
         */
        @JvmStatic fun onChatHistorySearchClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) {
            with(activity) {
                AppHelper
                    .buildPostcard("/im/private_space_chat_history_search_activity")
                    .withString("conversationId", conversationId)
                    .withString("userName", displayGroupName)
                    .withString("groupAvatar", currentGroupAvatar)
                    .withInt("conversationType", 1)
                    .withInt("msgScope", 1)
                    .navigation()
            }
        }
        /**
         * Without a label id it shows the message also used for a failed removal and opens
         * nothing.
         */
        @JvmStatic fun onRemoveGroupClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) {
            with(activity) {
                if (currentLabelId <= 0L) {
                    ToastHelper.showMessage(this, getString(2131953249))
                    return
                }
                // Takes the name currently displayed, which the first collector keeps in sync with
                // the state.
                val groupName = binding.gcNameTv.text?.toString().orEmpty()
                    .ifBlank { getString(R.string.meet_event_name) }
                val onConfirm = { viewModel.removeFromPrivateSpace() }
                // The tag lookup stops repeated taps from stacking a second dialog while one is
                // already showing; confirming runs removeFromPrivateSpace.
                if (supportFragmentManager.findFragmentByTag("PrivateSpaceRemovePrivateGroupBottomSheetDialog") == null) {
                    val dialog = PrivateSpaceRemovePrivateGroupBottomSheetDialog()
                    dialog.arguments = bundleOf("group_name" to groupName)
                    dialog.onConfirm = onConfirm
                    dialog.show(supportFragmentManager, "PrivateSpaceRemovePrivateGroupBottomSheetDialog")
                }
            }
        }
        /**
         * Shows a confirm dialog for the group and runs clearChatHistory only if the user
         * confirms.
         */
        @JvmStatic fun onGroupNameClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) {
            with(activity) {
                val groupName = displayGroupName.ifBlank { getString(R.string.meet_event_name) }
                PrivateSpaceDialogs.showConfirmDialog(this, groupName) { viewModel.clearChatHistory() }
            }
        }
        /**
         * These forward to private open* methods, which a companion object is allowed to call, so
         * the click listener can reach them by name.
         */
        @JvmStatic fun onGroupMembersClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.openGroupMembers()
        @JvmStatic fun onGroupRemarkClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.openGroupRemark()
        @JvmStatic fun onGroupProfileClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.openGroupProfile()
        @JvmStatic fun onMyGroupNickClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.openMyGroupNick()
        @JvmStatic fun onGroupAnnouncementClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.openGroupAnnouncement()
        @JvmStatic fun onShareGroupInviteClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.startShareGroupInvite()
        @JvmStatic fun onComplaintClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.openComplaint()
        @JvmStatic fun onGroupQrcodeClicked(activity: PrivateSpaceGroupChatInfoActivity, view: View) = activity.openGroupQrcode()
    }
}
