/*
 * Group settings screen for one group conversation, driven by a ConversationViewModel that the
 * activity obtains with viewModels(). initView reads the conversation ID, group ID and name from
 * the launching intent, resolves whichever ID is missing, and seeds viewModel.detailState with the
 * result. initObserver then mirrors detailFlow into the plain fields on this class, such as the
 * name, remark, nickname, avatar and switch flags, and the click handlers read those fields when
 * building intents and routes. Each editable row opens a child screen through its own result
 * launcher; on RESULT_OK the matching handler writes the returned value back into detailState. The
 * groupId field holds the resolved ID, and the open methods treat 0 or less as no group.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.startChatInfoCollection
import app.im.group.startChatInfoCollection2
import app.im.group.GroupChatInfoClickListener
import app.im.group.GroupChatInfoResultListener
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.share.CoreShareFlowController
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import app.util3.ReportUtils
import common.showClearHistoryDialog
import common.showGroupDissolveDialog
import app.ui.binding2.ActivityGroupChatInfoBinding
import dialog.ConfirmDialogArgs
import app.im.group.ConversationViewModel
import app.im.group.copy
import app.im.group.isMuted
import app.im.group.isPinned
import app.im.group.GroupChatInfoBase
import app.im.group.GroupChatInfoCallback
import app.im.group.GroupChatInfoUiState
import app.groupapply.Member
import app.groupapply.MembersAdapter
import app.ui.EdgeToEdgeHelper
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.RouteHelper
import app.common.AppHelper
import sheet.ConfirmSheetLauncher
import app.location2.InsetsPaddingListener
import app.location2.ToastHelper

/**
 * 群设置页。
 */
@Route(path = "/im/group_chat_info_activity")
class GroupChatInfoActivity : GroupChatInfoBase(ActivityGroupChatInfoBinding::inflate) {

    /**
     * viewModels() scopes this to the activity, so it survives configuration changes. The result
     * handlers, the collectors and the helper objects built in initView all share this one
     * instance.
     */
    val viewModel: ConversationViewModel by viewModels()
    lateinit var imService: IImRealtimeService
    /**
     * Assigned only by setupManageAction, and only when the layout has a bar view; otherwise it
     * stays null, which is why the canManage collector uses a safe call.
     */
    @JvmField var tvManage: TextView? = null

    /**
     * This is the raw intent value and may be empty or untrimmed. The view model receives the
     * trimmed or generated ID instead, while the chat-history route is given this raw field.
     */
    @JvmField var conversationId: String = ""
    /**
     * Assigned twice in initView, first from the intent and then from the resolved value. It ends
     * up 0 when neither the intent nor the conversation ID yields a group.
     */
    @JvmField var groupId: Long = 0L
    /**
     * Starts from the intent and is then replaced by every detailFlow emission, even a blank one.
     * Readers fall back to the unknown-user string when it is blank.
     */
    @JvmField var displayGroupName: String = ""
    /**
     * These three copy detailFlow's current values and are passed to the editor screens and routes
     * as their starting values.
     */
    @JvmField var currentGroupRemark: String = ""
    @JvmField var currentMyGroupNick: String = ""
    @JvmField var currentGroupAvatar: String = ""

    /**
     * Set in initView by CoreShareFlowController.register. While it is null, startShareGroupInvite
     * returns without a message.
     */
    private var shareFlowController: CoreShareFlowController? = null
    /**
     * Local copies of the two switch states. The detailFlow collector updates them before it sets
     * isChecked, so the change listeners see equal values and do not call setMuted or setPinned
     * again for a value that came from state.
     */
    @JvmField var muteChecked: Boolean = false
    @JvmField var pinChecked: Boolean = false

    /**
     * All seven launchers are registered as property initializers, which satisfies the rule that
     * registerForActivityResult must run before the activity is started. They differ only in the
     * integer passed to GroupChatInfoResultListener.
     */
    private val groupRemarkLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupChatInfoResultListener(this, 0)::onActivityResult
    )

    private val groupProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupChatInfoResultListener(this, 1)::onActivityResult
    )

    private val groupMyNickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupChatInfoResultListener(this, 2)::onActivityResult
    )

    private val groupAnnouncementLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupChatInfoResultListener(this, 3)::onActivityResult
    )

    private val inviteFriendsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupChatInfoResultListener(this, 4)::onActivityResult
    )

    private val removeMembersLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupChatInfoResultListener(this, 5)::onActivityResult
    )

    private val groupManagementLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GroupChatInfoResultListener(this, 6)::onActivityResult
    )

    /**
     * Built on first access by initView or the members collector. Its three lambdas route invite,
     * remove and member taps back to the public methods of this activity.
     */
    val memberAdapter by lazy {
        MembersAdapter(
            { openInviteFriends() },
            { openRemoveMembers() },
            { openMemberProfile(it) }
        )
    }

    /**
     * Reads scrollForm's bottom padding before any insets listener is installed and passes that
     * value, together with scrollForm, to InsetsPaddingListener on the root. EdgeToEdgeHelper is
     * then applied to the same root.
     */
    private fun applyNavigationBarInset() {
        val root = binding.root
        val scrollForm = binding.scrollForm
        val initialBottom = scrollForm.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(scrollForm, initialBottom, 0))
        EdgeToEdgeHelper.applyTo(root)
    }

    private fun onGroupRemarkResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        // A missing extra or data Intent becomes an empty string, so an OK result without data
        // clears the remark in local state before refreshDetail is called.
        val remark = result.data?.getStringExtra("groupRemark").orEmpty().trim()
        viewModel.detailState.update { current ->
            current.copy(groupRemark = remark)
        }
        viewModel.refreshDetail()
    }

    private fun onGroupProfileResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        // Unlike the remark and nickname handlers, this one returns without calling refreshDetail
        // when the OK result carries no Intent.
        val data = result.data ?: return
        val groupName = data.getStringExtra("groupName").orEmpty().trim()
        // The name and the avatar are handled independently, and a blank value leaves that field
        // untouched. For example, an avatar-only edit skips this block, updates groupAvatar below
        // and still calls refreshDetail.
        if (groupName.isNotEmpty()) {
            viewModel.keyword = groupName
            viewModel.detailState.update { current ->
                current.copy(groupName = groupName, rawGroupName = groupName)
            }
            // groupId is read after the update, so it is the resolved ID seeded in initView; the
            // conversation upsert is skipped when it is 0. The upsert runs in viewModelScope,
            // which is tied to the view model and not to this activity.
            val gid = viewModel.detailState.value.groupId
            if (gid > 0L) {
                viewModel.viewModelScope.launch {
                    GroupStateParticipantSync(viewModel).upsertGroupNameIntoConversation(gid, groupName)
                }
            }
        }
        val groupAvatar = data.getStringExtra("groupAvatar").orEmpty().trim()
        if (groupAvatar.isNotEmpty()) {
            viewModel.lastKeyword = groupAvatar
            viewModel.detailState.update { current ->
                current.copy(groupAvatar = groupAvatar)
            }
            // Same guard as the name branch, applied to the avatar upsert.
            val gid = viewModel.detailState.value.groupId
            if (gid > 0L) {
                viewModel.viewModelScope.launch {
                    GroupStateParticipantSync(viewModel).upsertGroupAvatarIntoConversation(gid, groupAvatar)
                }
            }
        }
        viewModel.refreshDetail()
    }

    private fun onGroupMyNickResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        val data = result.data
        // A blank or missing nickname is stored as an empty string.
        val nick = data?.getStringExtra("groupUserNick").orEmpty().trim()
        viewModel.detailState.update { current ->
            current.copy(myGroupNick = nick)
        }
        viewModel.refreshDetail()
    }

    private fun onGroupAnnouncementResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        val data = result.data
        // Only local state changes here; unlike the other edit handlers, no refreshDetail follows.
        val announcement = data?.getStringExtra("groupAnnouncement").orEmpty().trim()
        viewModel.detailState.update { current ->
            current.copy(groupAnnouncement = announcement)
        }
    }

    private fun onGroupManagementResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        // An OK result from the management screen is passed up to this screen's caller as
        // RESULT_OK, and this screen then closes.
        setResult(RESULT_OK)
        finish()
    }

    private fun onInviteFriendsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Invite and remove results only call refreshDetail; the new member list then arrives
            // through viewModel.members.
            viewModel.refreshDetail()
        }
    }

    private fun onRemoveMembersResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.refreshDetail()
        }
    }

    private fun onMuteCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // 与当前状态一致时忽略，避免回写状态时重复触发
        if (isChecked == muteChecked) {
            return
        }
        muteChecked = isChecked
        viewModel.setMuted(isChecked)
    }

    /**
     * Same guard as the mute switch. The flag is set before setPinned, so a later state echo with
     * the same value is ignored.
     */
    private fun onPinCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked == pinChecked) {
            return
        }
        pinChecked = isChecked
        viewModel.setPinned(isChecked)
    }

    private fun onDissolveClick(view: View) {
        // 群主解散群聊，其他成员退出群聊
        if (viewModel.detailFlow.value.isOwner) {
            showGroupDissolveDialog { viewModel.dissolveGroup() }
            return
        }
        // Non-owners get a confirm sheet whose first text is formatted with the group name, or the
        // unknown-user text when the name is blank. Only confirming the sheet calls exitGroup.
        val groupName = displayGroupName.ifBlank { getString(R.string.ws_unknown_user_name) }
        val args = ConfirmDialogArgs(
            getString(2131952822, groupName),
            getString(2131952821),
            getString(2131952819),
            getString(2131952820),
            true
        )
        ConfirmSheetLauncher.show(this, args) { viewModel.exitGroup() }
    }

    private fun onChatHistoryClick(view: View) {
        // Passes the raw conversationId field and conversationType 1 to the history search route.
        RouteHelper.build("/im/chat_history_search_activity")
            .withString("conversationId", conversationId)
            .withString("userName", displayGroupName)
            .withString("groupAvatar", currentGroupAvatar)
            .withInt("conversationType", 1)
            .navigation()
    }

    private fun onClearHistoryClick(view: View) {
        // History is cleared only from the dialog's confirm callback.
        showClearHistoryDialog {
            viewModel.clearCurrentConversationHistory()
        }
    }

    private fun onMembersClick(view: View) {
        openGroupMembers()
    }

    private fun onRemarkClick(view: View) {
        openGroupRemark()
    }

    private fun onProfileClick(view: View) {
        openGroupProfile()
    }

    private fun onMyNickClick(view: View) {
        openMyGroupNick()
    }

    private fun onAnnouncementClick(view: View) {
        openGroupAnnouncement()
    }

    private fun onShareInviteClick(view: View) {
        startShareGroupInvite()
    }

    private fun onComplaintClick(view: View) {
        openComplaint()
    }

    private fun onQrcodeClick(view: View) {
        openGroupQrcode()
    }

    private fun onManageClick(view: View) {
        openGroupManagement()
    }

    /**
     * The open methods share one guard: with no resolved group (groupId of 0 or less), the editor
     * screens show the showComingSoon toast, while invite, remove and complaint return silently.
     */
    private fun openGroupAnnouncement() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }
        val intent = Intent(this, GroupAnnouncementActivity::class.java)
        intent.putExtra("groupId", groupId)
        groupAnnouncementLauncher.launch(intent)
    }

    private fun openGroupManagement() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }
        // This launcher's handler closes this screen when it gets an OK result.
        val intent = Intent(this, GroupManagementActivity::class.java)
        intent.putExtra("groupId", groupId)
        groupManagementLauncher.launch(intent)
    }

    private fun openGroupMembers() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }
        // Opened as a plain route, not through a launcher, so returning from the members list
        // triggers no refresh here.
        RouteHelper.build("/im/group_members_activity")
            .withLong("groupId", groupId)
            .navigation()
    }

    private fun openGroupProfile() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }
        // The rawGroupName from detailFlow is preferred, and displayGroupName is used only when it
        // is blank. For example, rawGroupName "" and displayGroupName "Team" sends "Team".
        val rawGroupName = viewModel.detailFlow.value.rawGroupName.ifBlank { displayGroupName }
        val intent = Intent(this, GroupProfileActivity::class.java)
        intent.putExtra("groupId", groupId)
        intent.putExtra("groupName", rawGroupName)
        groupProfileLauncher.launch(intent)
    }

    private fun openGroupQrcode() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }
        // Sends the current mirrored name and avatar fields, which may still hold the intent
        // values until detailFlow has emitted.
        RouteHelper.build("/im/group_qrcode_activity")
            .withLong("groupId", groupId)
            .withString("groupName", displayGroupName)
            .withString("groupAvatar", currentGroupAvatar)
            .navigation()
    }

    private fun openGroupRemark() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }
        // Same name fallback as the profile screen. The current remark is also sent so the editor
        // starts from it.
        val rawGroupName = viewModel.detailFlow.value.rawGroupName.ifBlank { displayGroupName }
        val intent = Intent(this, GroupRemarkActivity::class.java)
        intent.putExtra("groupId", groupId)
        intent.putExtra("groupName", rawGroupName)
        intent.putExtra("groupRemark", currentGroupRemark)
        groupRemarkLauncher.launch(intent)
    }

    /**
     * Public because MembersAdapter's invite callback calls it. The extras are put into an empty
     * Intent and copied over with putExtras, and CreateGroupChatActivity is run in
     * select_invite_friends mode.
     */
    fun openInviteFriends() {
        if (groupId <= 0L) {
            return
        }
        val intent = Intent(this, CreateGroupChatActivity::class.java).putExtras(
            Intent().apply {
                putExtra("groupId", groupId)
                putExtra("createGroupMode", "select_invite_friends")
            }
        )
        inviteFriendsLauncher.launch(intent)
    }

    fun openMemberProfile(member: Member) {
        // Entries with a userId of 0 or less are ignored. The profile route is told that it came
        // from a group chat and which group.
        if (member.userId <= 0L) {
            return
        }
        RouteHelper.build("/user/friend_user_profile")
            .withLong("target_user_id", member.userId)
            .withBoolean("from_group_chat", true)
            .withLong("groupId", groupId)
            .navigation()
    }

    private fun openMyGroupNick() {
        if (groupId <= 0L) {
            showComingSoon()
            return
        }
        val intent = Intent(this, GroupMyNickActivity::class.java)
        intent.putExtra("groupId", groupId)
        intent.putExtra("groupUserNick", currentMyGroupNick)
        groupMyNickLauncher.launch(intent)
    }

    /**
     * Mirrors openInviteFriends but uses select_remove_members mode and the remove launcher, whose
     * handler only calls refreshDetail.
     */
    fun openRemoveMembers() {
        if (groupId <= 0L) {
            return
        }
        val intent = Intent(this, CreateGroupChatActivity::class.java).putExtras(
            Intent().apply {
                putExtra("groupId", groupId)
                putExtra("createGroupMode", "select_remove_members")
            }
        )
        removeMembersLauncher.launch(intent)
    }

    private fun openComplaint() {
        if (groupId <= 0L) {
            return
        }
        // The report is given the unknown-user text when no name is known yet.
        val groupName = displayGroupName.ifBlank { getString(R.string.ws_unknown_user_name) }
        ReportUtils.reportGroup(0, groupId, conversationId, groupName)
    }

    private fun showComingSoon() {
        ToastHelper.show(this, getString(2131952737))
    }

    private fun startShareGroupInvite() {
        // Unlike the other guards, an unresolved group shows its own toast here.
        if (groupId <= 0L) {
            ToastHelper.show(this, getString(2131952814))
            return
        }
        val controller = shareFlowController ?: return
        val groupName = displayGroupName.ifBlank { getString(R.string.ws_unknown_user_name) }
        // The group ID goes into the payload as a decimal string. The chosen share result is
        // handled by the callback registered in initView.
        controller.startShare(CoreSharePayload.Group(groupId.toString(), groupName, currentGroupAvatar))
    }

    /**
     * Sets the grid height to rows × row height so that, with nested scrolling disabled, every
     * member cell is laid out inside the outer scroll form. A count of 0 or less leaves the
     * previous height unchanged.
     */
    fun updateMemberGridHeight(itemCount: Int) {
        if (itemCount <= 0) {
            return
        }
        val spanCount = resources.getInteger(R.integer.group_chat_info_member_span_count)
        val rowHeight = resources.getDimensionPixelSize(2131165875)
        // 按列数向上取整得到行数
        val rowCount = (itemCount + spanCount - 1) / spanCount
        val memberGrid = binding.memberGrid
        val layoutParams = binding.memberGrid.layoutParams
        layoutParams.height = rowCount * rowHeight
        memberGrid.layoutParams = layoutParams
    }

    /**
     * Inserts a hidden manage label at index 0 of the toolbar; the canManage collector later shows
     * or hides it. If there is no bar view, nothing is added and tvManage stays null.
     */
    private fun setupManageAction() {
        val toolbar = binding.root.findViewById<LinearLayout>(R.id.bar)
        if (toolbar != null) {
            val horizontalPadding = toolbar.resources
                .getDimensionPixelSize(com.ixrivel.core.design.R.dimen.buke_space_md)
            val manageView = TextView(toolbar.context).apply {
                text = getString(R.string.group_chat_info_manage)
                setTextColor(ContextCompat.getColor(context, com.ixrivel.core.design.R.color.buke_primary))
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                visibility = View.GONE
                setOnClickListener(GroupChatInfoClickListener(this@GroupChatInfoActivity, 0))
            }
            toolbar.addView(manageView, 0)
            tvManage = manageView
        }
    }

    override fun initView() {
        setBackVisible(true)
        setTitleText(getString(R.string.user_chat_info_title))
        setupManageAction()

        binding.root.findViewById<View>(R.id.m2_scroll_scroll_vertical_divider)
            ?.setBackgroundColor(ContextCompat.getColor(this, com.ixrivel.core.design.R.color.buke_border))
        binding.root.findViewById<TextView>(R.id.tv_group_name)?.apply {
            setTextColor(
                ContextCompat.getColor(this@GroupChatInfoActivity, com.ixrivel.core.design.R.color.buke_text_primary)
            )
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
        }

        conversationId = intent.getStringExtra("conversationId").orEmpty()
        // A missing groupId extra reads as 0 and is resolved below.
        groupId = intent.getLongExtra("groupId", 0L)
        // The groupName extra wins over userName, and an empty string is used when both are
        // missing.
        displayGroupName = intent.getStringExtra("groupName")
            ?: intent.getStringExtra("userName")
            ?: ""

        // 初始化详情状态：会话 ID 为空时按群 ID 生成，群 ID 无效时从会话 ID 解析
        val trimmedConversationId = conversationId.trim()
        // For example, conversationId "" with groupId 42 uses buildGroup(42). A given
        // conversationId with groupId 0 asks resolveGroupId, and if that returns null the group ID
        // stays 0.
        val resolvedConversationId = trimmedConversationId.ifEmpty { ImConversationIds.buildGroup(groupId) }
        val resolvedGroupId = groupId.takeIf { it > 0L }
            ?: ImConversationIds.resolveGroupId(resolvedConversationId)
            ?: 0L
        groupId = resolvedGroupId
        // The view model outlives activity recreation, so this clears what onGroupProfileResult
        // may have stored in these two fields.
        viewModel.keyword = ""
        viewModel.lastKeyword = ""
        val trimmedGroupName = displayGroupName.trim()
        // This update runs synchronously before either coroutine below is launched, so both of
        // them start from the resolved IDs and name.
        viewModel.detailState.update { current ->
            current.copy(
                conversationId = resolvedConversationId,
                groupId = resolvedGroupId,
                groupName = trimmedGroupName,
                rawGroupName = trimmedGroupName
            )
        }
        // These two coroutines run in lifecycleScope independently of each other, with no ordering
        // between them. They are cancelled when the activity is destroyed and started again when
        // it is recreated.
        lifecycleScope.launch {
            GroupDetailState(viewModel).observeAndSeed(resolvedConversationId)
        }
        lifecycleScope.launch {
            GroupDetailState(viewModel).loadAndPopulateCaches(resolvedGroupId, trimmedGroupName)
        }
        // Shows the intent name right away; the detailFlow collector replaces it once it emits.
        binding.groupNameText.text = displayGroupName
            .ifBlank { getString(R.string.ws_unknown_user_name) }

        val memberGrid = binding.memberGrid
        memberGrid.setLayoutManager(
            GridLayoutManager(this, resources.getInteger(R.integer.group_chat_info_member_span_count))
        )
        memberGrid.adapter = memberAdapter
        // With nested scrolling off, the outer scroll form does the scrolling, and
        // updateMemberGridHeight gives the grid its full height.
        memberGrid.setNestedScrollingEnabled(false)

        // The listeners are attached here. Later programmatic changes from the collector are
        // filtered out by the muteChecked and pinChecked guards.
        binding.muteSwitch.setOnCheckedChangeListener(::onMuteCheckedChanged)
        binding.pinSwitch.setOnCheckedChangeListener(::onPinCheckedChanged)

        binding.chatHistoryRow.setOnClickListener(GroupChatInfoClickListener(this, 1))
        binding.clearHistoryRow.setOnClickListener(GroupChatInfoClickListener(this, 2))
        binding.membersRow.setOnClickListener(GroupChatInfoClickListener(this, 3))
        binding.remarkRow.setOnClickListener(GroupChatInfoClickListener(this, 4))
        binding.profileRow.setOnClickListener(GroupChatInfoClickListener(this, 5))
        binding.myNickRow.setOnClickListener(GroupChatInfoClickListener(this, 6))
        binding.announcementRow.setOnClickListener(GroupChatInfoClickListener(this, 7))
        // The callback reads the groupId field when the share result arrives, and by then the
        // field holds the resolved ID.
        shareFlowController = CoreShareFlowController.register(this) { _, result, _ ->
            GroupShareRouteRepository(viewModel).sendCoreSharePayloadToGroup(result.payload, groupId)
        }
        binding.shareInviteRow.setOnClickListener(GroupChatInfoClickListener(this, 8))
        binding.complaintRow.setOnClickListener(GroupChatInfoClickListener(this, 9))
        binding.qrcodeRow.setOnClickListener(GroupChatInfoClickListener(this, 10))
        binding.exitGroupButton.setOnClickListener(GroupChatInfoClickListener(this, 11))

        applyNavigationBarInset()
    }

    override fun initData() {}

    /**
     * Each collector runs in its own lifecycleScope coroutine, so the mirrored fields update
     * independently of one another and in no set order.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            viewModel.detailFlow.collect { state ->
                displayGroupName = state.groupName
                binding.groupNameText.text = state.groupName
                    .ifBlank { getString(R.string.ws_unknown_user_name) }
            }
        }
        lifecycleScope.launch {
            viewModel.detailFlow.collect { state ->
                currentGroupRemark = state.groupRemark
            }
        }
        lifecycleScope.launch {
            viewModel.detailFlow.collect { state ->
                currentMyGroupNick = state.myGroupNick
            }
        }
        lifecycleScope.launch {
            viewModel.detailFlow.collect { state ->
                currentGroupAvatar = state.groupAvatar
            }
        }
        lifecycleScope.launch {
            viewModel.members.collect { members ->
                memberAdapter.submitList(members)
                // The grid height is recomputed from the adapter's item count on each member
                // emission. An empty count keeps the previous height.
                updateMemberGridHeight(memberAdapter.itemCount)
            }
        }
        lifecycleScope.launch {
            viewModel.detailFlow.collect { state ->
                muteChecked = state.isMuted
                pinChecked = state.isPinned
                binding.muteSwitch.isChecked = state.isMuted
                binding.pinSwitch.isChecked = state.isPinned
            }
        }
        lifecycleScope.launch {
            viewModel.detailFlow.collect { state ->
                tvManage?.visibility = if (state.canManage) View.VISIBLE else View.GONE
            }
        }
        // The rows' texts, avatar and mute icon are drawn by the callback's state stage.
        lifecycleScope.launch {
            // Pairs the latest detail state with the latest member list, keeping only Member
            // entries, and emits one GroupChatInfoUiState whenever either side changes.
            combine(viewModel.detailFlow, viewModel.members) { s, m ->
                GroupChatInfoUiState(s.conversationId, s.groupId, s.groupName, s.groupAvatar, s.memberCount, s.groupAnnouncement, s.myGroupNick,
                    s.groupRemark, m.filterIsInstance<Member>(), s.showInviteAction, s.showRemoveAction, s.canManage, s.isMuted, s.isPinned)
            }.collect(GroupChatInfoCallback(this@GroupChatInfoActivity, 1))
        }
        // The dissolve and quit event streams are each collected into a GroupChatInfoCallback
        // built with a different integer.
        lifecycleScope.launch { viewModel.dissolveEvents.collect(GroupChatInfoCallback(this@GroupChatInfoActivity, 5)) }
        lifecycleScope.launch { viewModel.quitEvents.collect(GroupChatInfoCallback(this@GroupChatInfoActivity, 6)) }
        lifecycleScope.launch { startChatInfoCollection2() }
        lifecycleScope.launch { startChatInfoCollection() }
    }

    /**
     * Each function forwards to one private handler of the activity passed in. The seven Launcher
     * functions cover the result handlers and the twelve ViewClick functions cover the click
     * handlers.
     */
    companion object {
        @JvmStatic fun onFirstLauncherResult(activity: GroupChatInfoActivity, result: ActivityResult) = activity.onGroupRemarkResult(result)
        @JvmStatic fun onSecondLauncherResult(activity: GroupChatInfoActivity, result: ActivityResult) = activity.onGroupProfileResult(result)
        @JvmStatic fun onThirdLauncherResult(activity: GroupChatInfoActivity, result: ActivityResult) = activity.onGroupMyNickResult(result)
        @JvmStatic fun onFourthLauncherResult(activity: GroupChatInfoActivity, result: ActivityResult) = activity.onGroupAnnouncementResult(result)
        @JvmStatic fun onFifthLauncherResult(activity: GroupChatInfoActivity, result: ActivityResult) = activity.onInviteFriendsResult(result)
        @JvmStatic fun onSixthLauncherResult(activity: GroupChatInfoActivity, result: ActivityResult) = activity.onRemoveMembersResult(result)
        @JvmStatic fun onSeventhLauncherResult(activity: GroupChatInfoActivity, result: ActivityResult) = activity.onGroupManagementResult(result)
        @JvmStatic fun onFirstViewClick(activity: GroupChatInfoActivity, view: View) = activity.onManageClick(view)
        @JvmStatic fun onSecondViewClick(activity: GroupChatInfoActivity, view: View) = activity.onChatHistoryClick(view)
        @JvmStatic fun onThirdViewClick(activity: GroupChatInfoActivity, view: View) = activity.onClearHistoryClick(view)
        @JvmStatic fun onFourthViewClick(activity: GroupChatInfoActivity, view: View) = activity.onMembersClick(view)
        @JvmStatic fun onFifthViewClick(activity: GroupChatInfoActivity, view: View) = activity.onRemarkClick(view)
        @JvmStatic fun onSixthViewClick(activity: GroupChatInfoActivity, view: View) = activity.onProfileClick(view)
        @JvmStatic fun onSeventhViewClick(activity: GroupChatInfoActivity, view: View) = activity.onMyNickClick(view)
        @JvmStatic fun onEighthViewClick(activity: GroupChatInfoActivity, view: View) = activity.onAnnouncementClick(view)
        @JvmStatic fun onNinthViewClick(activity: GroupChatInfoActivity, view: View) = activity.onShareInviteClick(view)
        @JvmStatic fun onTenthViewClick(activity: GroupChatInfoActivity, view: View) = activity.onComplaintClick(view)
        @JvmStatic fun onEleventhViewClick(activity: GroupChatInfoActivity, view: View) = activity.onQrcodeClick(view)
        @JvmStatic fun onTwelfthViewClick(activity: GroupChatInfoActivity, view: View) = activity.onDissolveClick(view)
    }
}
