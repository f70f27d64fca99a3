/*
 * Shows one private-space conversation, and hands most of the screen's logic to a ChatDetailHost
 * built in initView from this activity, a ChatInputAccessor over the binding, and the view model.
 * The activity owns the top bar and switches it between a plain title, a group title with avatar,
 * and a multi-select header as selection and title callbacks arrive. The more button opens the
 * single or group info screen through chatInfoLauncher; any return refreshes conversation info,
 * and RESULT_OK closes this chat too. Observers and lifecycle callbacks all go through screenHost,
 * which is lateinit, so initView has to run before initObserver and the pause, resume and destroy
 * callbacks.
 */
package com.ixrivel.feature.im.privatespace.ui.chat

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.chat2.ChatDetailHost
import app.chat2.ChatDetailViewModel
import app.chat2.SelectionModeListener
import app.chat2.TitleListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.share.ShareNavigationPlaybackGate
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import common.PrivateSpaceMedia
import app.location2.ToastMessage
import app.ui.binding2.ActivityPrivateSpaceChatDetailBinding
import kotlinx.coroutines.launch
import app.chat2.FriendProfileOpener as MediaDispatcher
import app.privatespace.chat.ChatInputAccessor
import app.privatespace.chat.PrivateSpaceChatDetailBaseActivity
import app.util3.AuthSession

@Route(path = "/im/private_space_chat_detail_activity")
class PrivateSpaceChatDetailActivity :
    PrivateSpaceChatDetailBaseActivity(),
    SelectionModeListener,
    TitleListener {

    val viewModel: ChatDetailViewModel by viewModels()
    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var screenHost: ChatDetailHost

    private val chatInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        viewModel.clearOnResumeFlag()
        viewModel.pendingRefresh = true
        viewModel.refreshConversationInfo()
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        screenHost.hookUpListeners()
    }

    override fun initView() {
        val inputAccessor = ChatInputAccessor(binding)
        screenHost = ChatDetailHost(
            activity = this,
            inputAccessor = inputAccessor,
            viewModel = viewModel,
            mediaDispatcher = MediaDispatcher(0),
            onSelectionModeListener = this,
            onTitleListener = this,
        )
        screenHost.setupActionProviders()
        binding.ivBack.setOnClickListener { screenHost.toggleConversationActionBar() }
        binding.ivMore.setOnClickListener {
            // Display name falls back from the title, to publicId, to the "userName" extra, to
            // empty; for example, a blank title and a publicId of "abc" give "abc".
            val displayName = viewModel.title.value.ifBlank {
                viewModel.publicId.value.ifBlank { intent.getStringExtra("userName") ?: "" }
            }
            requestOpenChatInfo(
                conversationId = screenHost.conversationId,
                conversationType = screenHost.conversationType,
                groupId = screenHost.conversationGroupId,
                displayName = displayName,
            )
        }
        // Called last, after action providers and both top-bar click listeners are in place.
        screenHost.onScreenCreated(intent)
    }

    override fun onSelectionModeChanged(
        selectionMode: Boolean,
        selectedCount: Int,
        selectableCount: Int,
        isAllSelected: Boolean,
    ) {
        // Selection mode hides back, more and the group title, and shows the cancel button with
        // the multi-select title; cancel leaves selection through the view model.
        if (selectionMode) {
            binding.ivBack.isVisible = false
            binding.tvCancelSelection.isVisible = true
            binding.tvCancelSelection.setOnClickListener { viewModel.exitSelectionMode() }
            binding.layoutGroupTitle?.isVisible = false
            binding.tvTitle?.isVisible = true
            binding.tvTitle.text = getString(R.string.im_home_action_multi_select)
            binding.ivMore.isVisible = false
            binding.tvSelectionAction.isVisible = false
            binding.tvSelectionAction.setOnClickListener(null)
        } else {
            binding.tvCancelSelection.isVisible = false
            binding.tvCancelSelection.setOnClickListener(null)
            binding.ivBack.isVisible = true
            binding.tvSelectionAction.isVisible = false
            binding.tvSelectionAction.setOnClickListener(null)
            binding.ivMore.isVisible = true
            if (viewModel.isGroupConversation) {
                onGroupTitleChanged(
                    viewModel.title.value,
                    viewModel.groupAvatarUrl.value
                )
            } else {
                onTitleChanged(viewModel.title.value, false)
            }
        }
    }

    override fun onTitleChanged(title: String, showSpiritBadge: Boolean) {
        // Title updates are ignored during selection and in group conversations, which use
        // onGroupTitleChanged instead; showSpiritBadge is not read here.
        if (viewModel.selectionState.value.isSelectionMode) return
        if (viewModel.isGroupConversation) return
        binding.layoutGroupTitle.isVisible = false
        binding.tvTitle.isVisible = true
        binding.tvTitle.text = title
    }

    override fun onGroupTitleChanged(title: String, groupAvatarUrl: String) {
        if (viewModel.selectionState.value.isSelectionMode) return
        // Safe calls mean a layout without the group views skips those steps rather than failing.
        binding.tvTitle?.isVisible = false
        binding.layoutGroupTitle?.isVisible = true
        binding.tvGroupTitle?.text = title
        binding.ivGroupAvatar?.let { avatarView ->
            if (groupAvatarUrl.isNotBlank()) {
                PrivateSpaceMedia.loadAvatar(
                    host = this@PrivateSpaceChatDetailActivity,
                    value = groupAvatarUrl,
                    targetView = avatarView,
                    placeholderRes = R.drawable.ic_im_private_space_group_avatar_placeholder,
                    errorRes = R.drawable.ic_im_private_space_group_avatar_placeholder,
                )
            } else {
                avatarView.setImageResource(R.drawable.ic_im_private_space_group_avatar_placeholder)
            }
        }
    }

    override fun onToastMessage(message: ToastMessage) {
        screenHost.onToastMessage(message)
    }

    override fun onPause() {
        screenHost.onScreenPaused()
        // Unless the host asks to keep its state across a pause, its pending count is zeroed and
        // pending state flushed before super.onPause.
        if (!screenHost.keepStateOnPause) {
            screenHost.pendingCount = 0
            screenHost.flushPendingState()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A finishing or destroyed activity skips the playback gate and the host's resume work.
        if (isFinishing || isDestroyed) return
        ShareNavigationPlaybackGate.onDestinationOpened()
        screenHost.onScreenResumed()
    }

    override fun onDestroy() {
        screenHost.onScreenDestroyed()
        super.onDestroy()
    }

    private fun requestOpenChatInfo(
        conversationId: String,
        conversationType: Int,
        groupId: Long,
        displayName: String,
    ) {
        // The launch is queued on lifecycleScope rather than run inline, so it does not happen if
        // the scope is cancelled before it runs.
        lifecycleScope.launch {
            launchChatInfo(
                conversationId = conversationId,
                conversationType = conversationType,
                groupId = groupId,
                displayName = displayName,
            )
        }
    }

    fun launchChatInfo(
        conversationId: String,
        conversationType: Int,
        groupId: Long,
        displayName: String,
    ) {
        // Conversation type 1 is a group chat
        val intent = if (conversationType == 1) {
            Intent(this, PrivateSpaceGroupChatInfoActivity::class.java).apply {
                putExtra("msgScope", 1)
                putExtra("conversationId", conversationId)
                putExtra("conversationType", conversationType)
                putExtra("groupId", groupId)
                putExtra("groupName", displayName)
                putExtra("userName", displayName)
            }
        } else {
            Intent(this, PrivateSpaceChatInfoActivity::class.java).apply {
                putExtra("msgScope", 1)
                putExtra("conversationId", conversationId)
                putExtra("conversationType", conversationType)
                putExtra("userName", displayName)
                // The peer id is resolved from the conversation id and the signed-in user's id,
                // with 0L when it cannot be resolved.
                putExtra(
                    "target_user_id",
                    ImConversationIds.resolvePeerUserId(conversationId, AuthSession.getUserIdString())
                        ?: 0L,
                )
            }
        }
        chatInfoLauncher.launch(intent)
    }

}
