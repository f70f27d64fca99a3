/*
 * Shows the details screen for one chat conversation. It reads the conversation id, peer id, scope
 * and name from the launching intent, shows placeholder values, and asks FriendChatViewModel to
 * load the conversation. It then wires the switches, rows and friend button to routes, dialogs and
 * callback objects, and launches several starter coroutines with the activity. The click handlers
 * read public fields such as targetUserId, currentPeerAvatar and friendActionIsFriend at the
 * moment of the click, not when the handlers are set up. Returning from the remark editor with
 * RESULT_OK reloads the conversation.
 */
package com.ixrivel.feature.im.publicspace.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import callbacks.ChatRowActionCallback
import app.chat.ui.ChatInfoActivityBase
import app.chat.ui.ChatInfoAvatarStarter
import chatui.ChatInfoCallbacks
import app.chat.ui.ChatInfoLauncher
import app.chat.ui.ChatInfoLifecycleCollector
import app.chat.ui.ChatInfoLifecycleLauncher
import app.chat.ui.ChatInfoMemberStarter
import app.chat.ui.ChatInfoNoticeStarter
import app.chat.ui.ChatInfoSubtitleStarter
import app.chat.ui.ChatInfoTitleStarter
import chatui.ConfirmDialogConfig
import app.chat.ui.FriendChatViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.service.im.protocol.ImConversationIds
import databinding.ActivityChatInfoBinding
import dialogs.ConfirmDialogs
import app.util3.AuthSession
import helpers.ChatRowDialogs
import helpers.FriendRequestDialogs
import app.util3.ReportUtils
import kotlinx.coroutines.launch
import router.RouterHelper
import app.location2.InsetsPaddingListener

@Route(path = "/im/chat_info_activity")
class ChatInfoActivity : ChatInfoActivityBase<ActivityChatInfoBinding>(ActivityChatInfoBinding::inflate) {

    @JvmField var blacklistChecked: Boolean = false
    /**
     * Holds the "target_user_id" extra, which is 0 when the extra is absent. The create-group and
     * complaint handlers use it as a second choice after targetUserId, and it is passed to every
     * load.
     */
    private var fallbackPeerUserId: Long = 0L
    /**
     * Chooses which dialog the friend button opens, and openFriendRemark does nothing while it is
     * false.
     */
    @JvmField var friendActionIsFriend: Boolean = false
    /**
     * A value of 1 selects the private-space routes for history search and chat detail; any other
     * value selects the plain routes.
     */
    var msgScope: Int = 0
    @JvmField var muteChecked: Boolean = false
    @JvmField var openedFromChatDetail: Boolean = false
    @JvmField var pinChecked: Boolean = false
    val viewModel: FriendChatViewModel by viewModels()
    var conversationId: String = ""
    /**
     * Parsed as a Long, and only positive values are used. For example "", "0" or "abc" all fall
     * through to the next source of the peer id.
     */
    @JvmField var targetUserId: String = ""
    @JvmField var currentPeerAvatar: String = ""
    @JvmField var currentFriendRemark: String = ""

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val friendRemarkLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Reloads only on RESULT_OK, so a cancelled remark edit does not trigger a fetch.
            viewModel.startLoadingConversation(
                msgScope = msgScope,
                fallbackPeerUserId = fallbackPeerUserId,
                conversationId = conversationId,
            )
        }
    }

    override fun initView() {
        setBackVisible(true)
        setTitleText(getString(R.string.title_chat_info))
        // Both title views are looked up as nullable, so if a layout lacks either id, its styling
        // is skipped rather than crashing.
        binding.root.findViewById<View?>(com.ixrivel.app.R.id.title_divider)?.let { divider ->
            divider.setBackgroundColor(ContextCompat.getColor(this, com.ixrivel.app.R.color.divider))
        }
        binding.root.findViewById<TextView?>(com.ixrivel.app.R.id.title)?.apply {
            setTextColor(ContextCompat.getColor(this@ChatInfoActivity, com.ixrivel.app.R.color.text_primary))
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.DEFAULT_BOLD
        }

        // A missing extra leaves conversationId as "", and that value is still passed to the load
        // and to the routes.
        conversationId = (intent.getStringExtra("conversationId"))
            ?: intent.getStringExtra("conversationId")
                ?: ""
        fallbackPeerUserId = intent.getLongExtra("target_user_id", 0L)
        openedFromChatDetail = intent.getBooleanExtra("openedFromChatDetail", false)
        msgScope = intent.getIntExtra("msgScope", 0)
        // A missing or blank name shows the fallback string; for example "  " displays
        // chat_fallback_peer_name.
        binding.tvName.text = ((intent.getStringExtra("userName"))
            ?: intent.getStringExtra("userName")
                ?: "").ifBlank { getString(R.string.chat_fallback_peer_name) }

        // These are placeholders: no avatar, every switch off, and the optional section hidden
        // until loading fills them in.
        binding.ivAvatar.setImageResource(R.drawable.default_avatar)
        muteChecked = false
        pinChecked = false
        blacklistChecked = false
        binding.switchMute.isChecked = muteChecked
        binding.switchPin.isChecked = pinChecked
        binding.switchBlacklist.isChecked = blacklistChecked
        binding.optionalSection.visibility = View.GONE
        binding.optionalRow.visibility = View.GONE

        viewModel.startLoadingConversation(
            msgScope = msgScope,
            fallbackPeerUserId = fallbackPeerUserId,
            conversationId = conversationId,
        )

        // The listeners are attached only after isChecked is assigned above, so those initial
        // assignments do not invoke the callbacks.
        binding.switchMute.setOnCheckedChangeListener(ChatInfoCallbacks(this, 2))
        binding.switchPin.setOnCheckedChangeListener(ChatInfoCallbacks(this, 3))
        binding.switchBlacklist.setOnCheckedChangeListener(ChatInfoCallbacks(this, 4))
        binding.rowCreateGroup.setOnClickListener {
            // For example, targetUserId "42" sends 42. If targetUserId is "", fallbackPeerUserId
            // is sent even when it is 0.
            val groupTargetUserId = targetUserId.toLongOrNull()?.takeIf { it > 0L } ?: fallbackPeerUserId
            ARouter.getInstance().build("/im/create_group_chat_activity")
                .withString("createGroupMode", "create_group_from_chat")
                .withLong("target_user_id", groupTargetUserId)
                .navigation()
        }
        binding.rowSearchHistory.setOnClickListener {
            val searchPath = if (msgScope == 1) {
                "/im/private_space_chat_history_search_activity"
            } else {
                "/im/chat_history_search_activity"
            }
            RouterHelper.buildPostcard(searchPath)
                .withString("conversationId", conversationId)
                .withString("userName", binding.tvName.text?.toString() ?: "")
                .withString("userAvatar", currentPeerAvatar)
                .withInt("msgScope", msgScope)
                .navigation()
        }
        binding.rowFriendRemark.setOnClickListener { openFriendRemark() }
        binding.rowChatAction.setOnClickListener { ChatRowDialogs.show(this, ChatRowActionCallback(5, this)) }
        binding.rowComplaint.setOnClickListener { openComplaint() }
        binding.btnFriendAction.setOnClickListener {
            // For a friend, a confirm dialog titled with the shown nickname is opened; otherwise
            // the friend-request dialog is opened. Each dialog gets its own callback index.
            if (friendActionIsFriend) {
                val nickname = binding.tvName.text?.toString().orEmpty()
                    .ifBlank { getString(R.string.chat_fallback_peer_name) }
                ConfirmDialogs.show(
                    this,
                    ConfirmDialogConfig(
                        getString(R.string.chat_info_friend_action_title, nickname),
                        getString(R.string.chat_info_friend_action_message),
                        getString(R.string.chat_info_friend_action_confirm),
                        getString(R.string.chat_info_friend_action_cancel),
                        true,
                    ),
                    ChatInfoCallbacks(this, 0),
                )
            } else {
                FriendRequestDialogs.show(this, ChatInfoCallbacks(this, 1))
            }
        }
        binding.rowFriendProfile.setOnClickListener { openFriendProfile() }

        // Each starter receives the activity and a null second argument and runs on
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = ChatInfoTitleStarter(this, null))
        lifecycleScope.launch(block = ChatInfoSubtitleStarter(this, null))
        lifecycleScope.launch(block = ChatInfoAvatarStarter(this, null))
        lifecycleScope.launch(block = ChatInfoMemberStarter(this, null))
        lifecycleScope.launch(block = ChatInfoNoticeStarter(this, null))
        // Unlike the lines around it, this one constructs the collector inside the coroutine body
        // instead of passing it as the block.
        lifecycleScope.launch { ChatInfoLifecycleCollector(this@ChatInfoActivity) }
        lifecycleScope.launch(block = ChatInfoLifecycleLauncher(this, null))
        lifecycleScope.launch(block = ChatInfoLauncher(this, null))

        // Keep the form's original bottom padding as the base for window insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsPaddingListener(binding.scrollForm, binding.scrollForm.paddingBottom, 0)
        )
        // Forces an insets dispatch now, so the padding is applied without waiting for the next
        // change in the insets.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    /**
     * Enables and restyles the button only: for a friend, the start-chat label with a fixed text
     * colour and the background cleared by resource 0; otherwise, the add-friend label in white on
     * the primary button background. The branch taken on click still depends on
     * friendActionIsFriend.
     */
    fun applyFriendActionButton(isFriend: Boolean) {
        binding.btnFriendAction.apply {
            isEnabled = true
            if (isFriend) {
                text = getString(R.string.nearby_action_start_chat)
                setTextColor(0xFFFF1818.toInt())
                setBackgroundResource(0)
            } else {
                text = getString(R.string.nearby_action_add_friend)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
                setBackgroundResource(R.drawable.bg_primary_button)
            }
        }
    }

    private fun openFriendProfile() {
        // Peer id order: a positive targetUserId.toLongOrNull(), then the id resolved from
        // the conversation id and the current user's id. If neither yields an id, nothing opens.
        val peerId = targetUserId.toLongOrNull()?.takeIf { it > 0L } ?: run {
            val role = AuthSession.getUserIdString()
            ImConversationIds.resolvePeerUserId(conversationId, role)
        } ?: return
        ARouter.getInstance().build("/user/friend_user_profile")
            .withLong("target_user_id", peerId)
            .navigation()
    }

    /**
     * Does nothing unless the peer is a friend. It resolves the peer id like openFriendProfile,
     * skipping fallbackPeerUserId, and passes the current nickname, avatar and remark to
     * FriendRemarkActivity. The result comes back through friendRemarkLauncher.
     */
    private fun openFriendRemark() {
        if (!friendActionIsFriend) return
        val peerId = targetUserId.toLongOrNull()?.takeIf { it > 0L } ?: run {
            val role = AuthSession.getUserIdString()
            ImConversationIds.resolvePeerUserId(conversationId, role)
        } ?: return
        friendRemarkLauncher.launch(
            Intent(this, FriendRemarkActivity::class.java).apply {
                putExtra("friendUserId", peerId)
                putExtra("conversationId", conversationId)
                putExtra("friendNickname", binding.tvName.text?.toString() ?: "")
                putExtra("friendAvatar", currentPeerAvatar)
                putExtra("friendRemark", currentFriendRemark)
            }
        )
    }

    /**
     * Resolves the id in three steps: a positive targetUserId, then a positive fallbackPeerUserId,
     * then the id resolved from the conversation. For example, targetUserId "" with fallback 7
     * reports user 7. If all three steps fail, nothing is reported.
     */
    private fun openComplaint() {
        val parsedTargetUserId = targetUserId.toLongOrNull()?.takeIf { it > 0L }
        val resolvedTargetUserId = parsedTargetUserId
            ?: fallbackPeerUserId.takeIf { it > 0L }
            ?: run {
                val role = AuthSession.getUserIdString()
                ImConversationIds.resolvePeerUserId(conversationId, role)
            }
            ?: return
        val nickname = binding.tvName.text?.toString().orEmpty()
            .ifBlank { getString(R.string.chat_fallback_peer_name) }
        ReportUtils.reportUser(
            msgScope,
            resolvedTargetUserId,
            conversationId,
            nickname,
        )
    }

    /**
     * Builds a one-to-one conversation id from the current user's id and the peer id. It opens the
     * detail route for msgScope, then closes this screen.
     */
    private fun openChatDetailAfterAddFriend() {
        val currentUserId = AuthSession.getUserId()
        val peerId = targetUserId.toLongOrNull()?.takeIf { it > 0L }
            ?: run {
                val role = AuthSession.getUserIdString()
                ImConversationIds.resolvePeerUserId(conversationId, role)
            }
            ?: return
        // A current user id that is not positive cannot form a conversation id, so nothing opens.
        if (currentUserId <= 0L) {
            return
        }
        val nickname = binding.tvName.text?.toString().orEmpty()
            .ifBlank { getString(R.string.chat_fallback_peer_name) }
        val detailPath = if (msgScope == 1) {
            "/im/private_space_chat_detail_activity"
        } else {
            "/im/chat_detail_activity"
        }
        RouterHelper.buildPostcard(detailPath)
            .withString("conversationId", ImConversationIds.buildP2p(currentUserId, peerId))
            .withInt("conversationType", CONVERSATION_TYPE_P2P)
            .withString("userName", nickname)
            .withInt("msgScope", msgScope)
            .navigation()
        // Finishing here means going back from the detail screen does not return to this info
        // screen.
        finish()
    }

    private companion object {
        const val CONVERSATION_TYPE_P2P = 0
    }
}
