/*
 * Shows the settings screen for one private-space chat and routes its actions. initView reads the
 * peer from the intent, seeds the shared ChatInfoViewModel and starts its profile, conversation
 * and settings coroutines. initObserver then collects the view model's flows into state
 * collectors. Switch changes go straight to the view model, while rows and buttons go through
 * ChatInfoClickListener, and the companion object holds static entry points that take the
 * activity. The remark editor is started for a result, and a successful return reloads
 * private-space data.
 */
package com.ixrivel.feature.im.privatespace.ui.chat

import app.privatespace.chat.ChatInfoClickListener
import android.view.View
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.util3.CloseableUtils
import app.util3.ReportUtils
import dialog.PrivateSpaceRemovePrivateFriendBottomSheetDialog
import androidx.activity.result.contract.ActivityResultContracts
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.privatespace.chat.ChatInfoViewModel
import app.privatespace.chat.PrivateSpaceChatInfoBaseActivity
import app.privatespace.chat.ChatExtraStateCollector
import app.privatespace.chat.ChatInfoLifecycleCollector
import app.privatespace.chat.ChatInfoStateCollector
import app.privatespace.chat.observeEntryState
import app.privatespace.chat.observeHeaderState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.location2.ToastHelper

import com.alibaba.android.arouter.launcher.ARouter
/**
 * Settings screen for one private-space chat. Switch state comes from the view model's flows, and
 * the remark and remove actions need a label id from the chat info state.
 */
@Route(path = "/im/private_space_chat_info_activity")
class PrivateSpaceChatInfoActivity : PrivateSpaceChatInfoBaseActivity() {
    val viewModel: ChatInfoViewModel by viewModels()

    /**
     * Kept untrimmed as read from the intent. The view model gets a trimmed copy, but the remark,
     * complaint and history-search extras use this value.
     */
    var conversationId = ""
    @JvmField var peerName = ""
    /**
     * A value of 0 or less means no peer id is known, and initView and openComplaint then ask the
     * view model to resolve one.
     */
    @JvmField var peerUserId = 0L
    /**
     * Starts at 0. openRemark and onRemovePrivateFriendClick show a toast and stop while it is 0
     * or less.
     */
    @JvmField var currentLabelId = 0L
    @JvmField var currentRemark = ""
    @JvmField var currentNickname = ""
    @JvmField var currentPeerAvatar = ""

    /**
     * Last known switch states. The listeners compare each event against these, so an event equal
     * to the stored value sends nothing to the view model.
     */
    @JvmField var muteChecked = false
    @JvmField var pinChecked = false
    @JvmField var blacklistChecked = false

    /**
     * Reloads only when the editor returns RESULT_OK and the view model holds a positive peer id,
     * so a back press changes nothing.
     */
    private val remarkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val model = viewModel
        if (model.peerUserId > 0L) {
            model.viewModelScope.launch { model.loadPrivateSpaceData() }
        }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        conversationId = intent.getStringExtra("conversationId").orEmpty()
        peerName = intent.getStringExtra("userName").orEmpty()
        peerUserId = intent.getLongExtra("target_user_id", 0L)
        // A missing extra reads as 0, so the id is resolved from the conversation id instead.
        if (peerUserId <= 0L) {
            peerUserId = viewModel.resolvePeerUserId(peerUserId, conversationId)
        }
        binding.nameView.text = peerName.ifBlank { getString(com.ixrivel.languagehost.R.string.private_space_web_space) }
        // These are set before the listeners below are attached, so they cannot trigger setMuted,
        // setPinned or setBlacklisted.
        binding.muteSwitch.isChecked = muteChecked
        binding.pinSwitch.isChecked = pinChecked
        binding.blacklistSwitch.isChecked = blacklistChecked

        val model = viewModel
        val targetUserId = peerUserId
        val displayName = peerName
        val normalizedConversationId = conversationId.trim()
        model.conversationId = normalizedConversationId
        model.peerUserId = targetUserId
        model.displayName = displayName
        // Resets the load flag and cancels jobs left from an earlier initView, for example after
        // recreation, so the relaunches below do not run twice against the same view model.
        model.loaded = false
        model.conversationJob?.cancel()
        model.observeJob?.cancel()
        // The profile load is not kept in a job, so unlike the two launches below it is never
        // cancelled here.
        model.viewModelScope.launch { model.loadPeerProfile(targetUserId, displayName) }
        model.observeJob = model.viewModelScope.launch { model.observeConversation(normalizedConversationId) }
        // A whitespace-only extra trims to empty and skips the settings load, while
        // observeConversation still starts with the empty id.
        if (normalizedConversationId.isNotEmpty()) {
            model.conversationJob = model.viewModelScope.launch {
                model.loadConversationSettings(targetUserId, normalizedConversationId)
            }
        }

        // Switches only forward changes that differ from the last known state.
        binding.muteSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != muteChecked) viewModel.setMuted(isChecked)
        }
        binding.pinSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != pinChecked) viewModel.setPinned(isChecked)
        }
        binding.blacklistSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != blacklistChecked) viewModel.setBlacklisted(isChecked)
        }
        binding.remarkItem.setOnClickListener(ChatInfoClickListener(this, 0))
        binding.searchHistoryItem.setOnClickListener(ChatInfoClickListener(this, 1))
        binding.clearHistoryItem.setOnClickListener(ChatInfoClickListener(this, 2))
        binding.complaintItem.setOnClickListener(ChatInfoClickListener(this, 3))
        binding.removeFriendButton.setOnClickListener(ChatInfoClickListener(this, 4))
    }

    override fun initData() = Unit

    override fun initObserver() {
        observeEntryState()
        observeHeaderState()
        lifecycleScope.launch { ChatInfoLifecycleCollector() }
        // Only this collector follows STARTED. It is cancelled on stop and starts again from
        // scratch on each start, while the other collectors keep running until the activity is
        // destroyed.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { ChatExtraStateCollector() } }
        // labelFlow, deleteFlow and muteFlow each get their own ChatInfoStateCollector, told apart
        // by the integer 4, 5 or 6.
        lifecycleScope.launch { viewModel.labelFlow.collect(ChatInfoStateCollector(this@PrivateSpaceChatInfoActivity, 4)) }
        lifecycleScope.launch { viewModel.deleteFlow.collect(ChatInfoStateCollector(this@PrivateSpaceChatInfoActivity, 5)) }
        lifecycleScope.launch { viewModel.muteFlow.collect(ChatInfoStateCollector(this@PrivateSpaceChatInfoActivity, 6)) }
    }

    override fun initTitleBar() {
        binding.layoutToolbar.imageView.setOnClickListener(ChatInfoClickListener(this, 5))
        binding.layoutToolbar.durationView.setText(com.ixrivel.languagehost.R.string.private_space_web_chat_info)
    }

    /**
     * The extras carry the current remark and nickname so the editor can prefill them, and the
     * result comes back through remarkLauncher.
     */
    private fun openRemark() {
        if (currentLabelId <= 0L) {
            ToastHelper.show(this, getString(com.ixrivel.languagehost.R.string.private_space_remove_friend_missing_label))
            return
        }
        val intent = Intent(this, PrivateSpaceRemarkActivity::class.java).apply {
            putExtra("privateSpaceLabelId", currentLabelId)
            putExtra("friendUserId", peerUserId)
            putExtra("conversationId", conversationId)
            putExtra("privateSpaceFriendRemark", currentRemark)
            putExtra("privateSpaceFriendNickname", currentNickname)
        }
        remarkLauncher.launch(intent)
    }

    /**
     * Uses the stored id if it is positive, otherwise the resolved one. For example, peerUserId 0
     * with a resolved 42 reports user 42, and if both are 0 or less it returns without feedback.
     */
    private fun openComplaint() {
        val targetUserId = peerUserId.takeIf { it > 0L }
            ?: viewModel.resolvePeerUserId(peerUserId, conversationId).takeIf { it > 0L }
            ?: return
        val displayName = binding.nameView.text?.toString().orEmpty().ifBlank {
            getString(com.ixrivel.languagehost.R.string.private_space_web_space)
        }
        ReportUtils.reportUser(1, targetUserId, conversationId, displayName)
    }

    /**
     * The name view's text is passed as is, with no blank fallback, unlike the complaint and
     * removal paths.
     */
    private fun openChatHistorySearch() {
        ARouter.getInstance()
        ARouter.getInstance().build("/im/private_space_chat_history_search_activity")
            .withString("conversationId", conversationId)
            .withString("userName", binding.nameView.text?.toString().orEmpty())
            .withString("userAvatar", currentPeerAvatar)
            .withInt("msgScope", 1)
            .navigation()
    }

    /**
     * Static entry points that take the activity and the clicked view. None of them reads the view
     * argument.
     */
    companion object {
        @JvmStatic fun onRemarkClick(activity: PrivateSpaceChatInfoActivity, view: View) = activity.openRemark()
        @JvmStatic fun openChatHistorySearch(activity: PrivateSpaceChatInfoActivity, view: View) = activity.openChatHistorySearch()
        @JvmStatic fun onRemoveFriendClick(activity: PrivateSpaceChatInfoActivity, view: View) {
            with(activity) {
                val displayNameText = binding.nameView.text?.toString().orEmpty().ifBlank {
                    getString(com.ixrivel.languagehost.R.string.private_space_web_space)
                }
                // The lambda given to the dialog calls clearConversationHistory with the current
                // peerUserId.
                CloseableUtils.showRemoveFriendDialog(this, displayNameText) {
                    viewModel.clearConversationHistory(peerUserId)
                }
            }
        }
        @JvmStatic fun onComplaintClick(activity: PrivateSpaceChatInfoActivity, view: View) = activity.openComplaint()
        @JvmStatic fun onRemovePrivateFriendClick(activity: PrivateSpaceChatInfoActivity, view: View) {
            with(activity) {
                // The label id stays 0 until the chat info state delivers one, so removing before then only
                // shows a toast.
                if (currentLabelId <= 0L) {
                    ToastHelper.show(this, getString(com.ixrivel.languagehost.R.string.private_space_remove_private_friend_missing_label))
                    return
                }
                val contactName = binding.nameView.text?.toString().orEmpty().ifBlank {
                    getString(com.ixrivel.languagehost.R.string.private_space_web_space)
                }
                // The tag lookup stops a second tap from stacking another sheet while one is
                // already attached.
                if (supportFragmentManager.findFragmentByTag("PrivateSpaceRemovePrivateFriendBottomSheetDialog") == null) {
                    val dialog = PrivateSpaceRemovePrivateFriendBottomSheetDialog()
                    dialog.arguments = bundleOf("contact_name" to contactName)
                    dialog.onRemoveConfirmed = { viewModel.removePrivateFriend() }
                    dialog.show(supportFragmentManager, "PrivateSpaceRemovePrivateFriendBottomSheetDialog")
                }
            }
        }
        @JvmStatic fun onBackClick(activity: PrivateSpaceChatInfoActivity, view: View) = activity.finish()
        @JvmStatic fun `access$getBinding`(activity: PrivateSpaceChatInfoActivity) = activity.binding
    }
}
