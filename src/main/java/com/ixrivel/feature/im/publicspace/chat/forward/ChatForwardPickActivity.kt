/*
 * Lets the user pick chat conversations, or a contact card, and either returns the choice to the
 * caller as an activity result or first shows a confirm dialog. initView reads the intent extras
 * into the view model, starts target loading and wires the list, search field and buttons, while
 * initObserver collects the view model's UI state and two result flows. Each pick result goes
 * through handlePickResult or handleContactCardPickResult, which choose by the "confirm_kind"
 * extra between finishing at once and showing a confirm dialog. The intent extras are read again
 * at confirm time, so the same intent drives both setup and the final result.
 */
package com.ixrivel.feature.im.publicspace.chat.forward

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.core.share.CoreShareConfirmDialog
import com.ixrivel.core.share.CoreShareConfirmPreview
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.core.share.CoreSharePickIntentExtras
import com.ixrivel.service.im.protocol.ImConversationIds
import databinding.ActivityChatForwardPickBinding
import app.chat.ChatForwardConfirmDialog
import app.chat.ChatForwardPickResult
import app.chat.ChatForwardPickUiState
import app.chat.ChatForwardPickViewModel
import app.chat.ForwardPickSelectionHandler
import app.chat.ChatForwardPickClickListener
import android.view.View
import app.chat.ChatForwardRecipient
import app.chat.ContactCardPickResult
import app.chat.InjectableChatForwardActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util3.CurrentUserHolder
import forwardmodel.ChatForwardItem
import app.chat.ChatForwardPickObserver

/**
 * Registered under this route path, so it is opened by path rather than by class reference.
 */
@Route(path = "/im/chat_forward_pick_activity")
class ChatForwardPickActivity : InjectableChatForwardActivity(ActivityChatForwardPickBinding::inflate) {

    /**
     * Static entry points that act on the activity passed in, reaching its view model and
     * finish().
     */
    companion object {
        @JvmStatic fun closeActivity(a: ChatForwardPickActivity, v: View) = a.finish()
        /**
         * Flips multi-select mode. Both branches clear the current selection and rebuild the list,
         * so switching modes never carries selected ids across.
         */
        @JvmStatic fun toggleSelectAll(a: ChatForwardPickActivity, v: View) = a.apply {
            val currentlyMulti = viewModel.uiState.value.multiSelectMode
            if (currentlyMulti) {
                viewModel.stateFlow.update { ChatForwardPickUiState.`copy$default`(it, false, emptySet<String>(), null, null, null, false, false, 124) }
                viewModel.refreshItems()
            } else {
                viewModel.stateFlow.update { ChatForwardPickUiState.`copy$default`(it, true, emptySet<String>(), null, null, null, false, false, 124) }
                viewModel.refreshItems()
            }
        }
        /**
         * With nothing selected this does nothing. Otherwise the selected ids become a list, in
         * the set's iteration order, for the view model to prepare as targets.
         */
        @JvmStatic fun submitSelection(a: ChatForwardPickActivity, v: View) = a.apply {
            val ids = (viewModel.stateFlow.value.selectedConversationIds as Set<String>).toList()
            if (ids.isNotEmpty()) viewModel.prepareTargets(ids)
        }
    }

    /**
     * Scoped to this activity and created lazily on first access, so it must not be touched before
     * the activity is attached.
     */
    val viewModel: ChatForwardPickViewModel by viewModels()
    /**
     * Assigned in initView; reading it earlier throws.
     */
    lateinit var adapter: ChatForwardPickAdapter
    /**
     * Set once from the intent in initView. It hides the mode switch and the next-step button and
     * changes the footer label.
     */
    private var pickContactCardMode = false

    /**
     * The bottom padding is captured once, outside the listener, so repeated inset passes do not
     * stack: with 16 px of padding and a 48 px bar, every pass sets 64, never 112.
     */
    private fun applyNavigationBarInset() {
        val root = binding.root
        val content = binding.rvTargets
        val initialBottom = content.paddingBottom
        // Keeps the list clear of the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            content.updatePadding(bottom = initialBottom + navigationBars.bottom)
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
        // Requests a pass now, so the padding is right before the first real inset change.
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * The recipient-derived arrays (names, avatars, types, peer ids) follow the order of
     * recipients, while the id list is the one passed in. The singular "result_nav_*" extras
     * describe only the first recipient.
     */
    private fun buildPickResultIntent(
        conversationIds: List<String>,
        recipients: List<ChatForwardRecipient>,
        peerUserId: Long,
        alreadyConfirmed: Boolean,
        shareCompleted: Boolean,
        msgScope: Int,
    ): Intent {
        val resultIntent = Intent()
        resultIntent.putStringArrayListExtra(
            "result_forward_conversation_ids",
            ArrayList(conversationIds)
        )
        resultIntent.putStringArrayListExtra(
            "result_forward_recipient_names",
            ArrayList(recipients.map { it.displayName })
        )
        resultIntent.putStringArrayListExtra(
            "result_forward_recipient_avatars",
            ArrayList(recipients.map { it.avatarUrl })
        )
        resultIntent.putIntegerArrayListExtra(
            "result_nav_conversation_types",
            ArrayList(recipients.map { it.conversationType })
        )
        resultIntent.putExtra(
            "result_nav_peer_user_ids",
            recipients.map { it.peerUserId }.toLongArray()
        )
        resultIntent.putExtra("result_already_confirmed", alreadyConfirmed)
        resultIntent.putExtra("result_share_completed", shareCompleted)
        resultIntent.putExtra("msg_scope", msgScope)
        // Zero means no single peer could be found, as with multi-selection, so the key is left
        // out rather than set to 0.
        if (peerUserId > 0L) {
            resultIntent.putExtra("result_forward_user_id", peerUserId)
        }
        val firstRecipient = recipients.firstOrNull()
        if (firstRecipient != null) {
            val type = firstRecipient.conversationType
            resultIntent.putExtra("result_nav_conversation_type", type)
            resultIntent.putExtra("result_nav_peer_user_id", firstRecipient.peerUserId)
            // Only for conversation type 1 is a group id looked up, and it is added only when the
            // lookup returns one.
            if (type == 1) {
                ImConversationIds.resolveGroupId(firstRecipient.conversationId)?.let { groupId ->
                    resultIntent.putExtra("result_nav_group_id", groupId)
                }
            }
        }
        return resultIntent
    }

    /**
     * Returns without setting a result or finishing when the user id is not positive or the
     * nickname is blank, so the picker stays open.
     */
    fun finishWithContactCardPickResult(result: ContactCardPickResult, alreadyConfirmed: Boolean = false) {
        if (result.userId <= 0L) return
        val nickname = result.nickname
        if (nickname.isBlank()) return
        val resultIntent = Intent().apply {
            putExtra("result_share_card_user_id", result.userId)
            putExtra("result_share_card_nickname", nickname)
            putExtra("result_share_card_avatar", result.avatarUrl)
            putExtra("result_already_confirmed", alreadyConfirmed)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The msgScope default is read from the intent each time this is called with no explicit
     * value.
     */
    fun finishWithPickResult(
        result: ChatForwardPickResult,
        alreadyConfirmed: Boolean = false,
        shareCompleted: Boolean = false,
        msgScope: Int = CoreSharePickIntentExtras.readMsgScope(intent),
    ) {
        // Normalises the ids: [" c1", "c1", ""] becomes ["c1"]. If nothing is left, the method
        // returns and the activity stays open with no result.
        val selectedIds = result.conversationIds.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (selectedIds.isEmpty()) return
        val selfUserId = CurrentUserHolder.getUserIdString()
        // A peer user id is worked out only for a single selection. It prefers the first
        // recipient's id when positive, falls back to parsing the conversation id against the
        // current user, and ends at 0 if that also fails.
        val routeUserId = if (selectedIds.size == 1) {
            result.recipients.firstOrNull()?.peerUserId?.takeIf { it > 0L }
                ?: resolvePeerUserId(selectedIds.first(), selfUserId)
        } else {
            0L
        }
        val resultIntent = buildPickResultIntent(
            conversationIds = selectedIds,
            recipients = result.recipients,
            peerUserId = routeUserId,
            alreadyConfirmed = alreadyConfirmed,
            shareCompleted = shareCompleted,
            msgScope = msgScope,
        )
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * With "contact_card" a confirm dialog is shown first; any other or missing kind returns the
     * card at once.
     */
    fun handleContactCardPickResult(result: ContactCardPickResult) {
        when (readConfirmKind()) {
            "contact_card" -> showContactCardConfirm(result)
            else -> finishWithContactCardPickResult(result)
        }
    }

    /**
     * An unknown or absent confirm kind skips any dialog and returns the selection directly.
     */
    fun handlePickResult(result: ChatForwardPickResult) {
        when (readConfirmKind()) {
            "share_payload" -> showSharePayloadConfirm(result)
            "qr_image" -> showQrImageConfirm(result)
            "forward" -> showForwardConfirm(result)
            else -> finishWithPickResult(result)
        }
    }

    /**
     * Has three states outside contact-card mode. Single mode shows the title, and multi mode with
     * nothing chosen shows the prompt. With, say, 3 chats selected, only the next-step button
     * shows, its text formatted with 3.
     */
    fun renderToolbar(state: ChatForwardPickUiState) {
        if (pickContactCardMode) {
            binding.tvModeSwitch.isVisible = false
            binding.btnNextStep.isVisible = false
            return
        }
        if (!state.multiSelectMode) {
            binding.tvModeSwitch.isVisible = true
            binding.tvModeSwitch.text = getString(R.string.chat_forward_pick_title)
            binding.btnNextStep.isVisible = false
        } else if (state.selectedConversationIds.isEmpty()) {
            binding.tvModeSwitch.isVisible = true
            binding.tvModeSwitch.text = getString(R.string.chat_forward_select_chats_prompt)
            binding.btnNextStep.isVisible = false
        } else {
            binding.tvModeSwitch.isVisible = false
            binding.btnNextStep.isVisible = true
            binding.btnNextStep.text = getString(R.string.chat_forward_pick_selected, state.selectedConversationIds.size)
        }
    }

    private fun showContactCardConfirm(result: ContactCardPickResult) {
        // The card's destination comes from the launching intent, not from the list selection.
        // Without it, the card is returned unconfirmed.
        val targetId = intent.getStringExtra("target_conversation_id").orEmpty().trim()
        if (targetId.isEmpty()) {
            finishWithContactCardPickResult(result)
            return
        }
        // A blank or missing name falls back to the conversation id.
        val name = intent.getStringExtra("target_recipient_name").orEmpty().ifBlank { targetId }
        val avatarUrl = intent.getStringExtra("target_recipient_avatar").orEmpty()
        showPickConfirmDialog(
            conversationIds = listOf(targetId),
            recipientNames = listOf(name),
            recipientAvatars = listOf(avatarUrl),
            preview = CoreShareConfirmPreview.ContactCard(
                result.userId,
                result.nickname,
                result.avatarUrl.orEmpty(),
            ),
            onSend = { finishWithContactCardPickResult(result, alreadyConfirmed = true) },
        )
    }

    private fun showForwardConfirm(result: ChatForwardPickResult) {
        // A blank preview means there is nothing to confirm, so the selection is returned
        // directly.
        val preview = intent.getStringExtra("forward_preview").orEmpty()
        if (preview.isBlank()) {
            finishWithPickResult(result)
            return
        }
        // Read before posting, so the callback uses the scope as it was when confirmation began.
        val msgScope = CoreSharePickIntentExtras.readMsgScope(intent)
        window.decorView.post {
            val recipientNames = result.recipients.map { it.displayName }
            val recipientAvatars = result.recipients.map { it.avatarUrl }
            // Only one confirm dialog at a time
            if (supportFragmentManager.findFragmentByTag("ChatForwardConfirmDialog") == null) {
                val dialog = ChatForwardConfirmDialog()
                dialog.arguments = bundleOf(
                    "conversationIds" to ArrayList(result.conversationIds),
                    "recipientNames" to ArrayList(recipientNames),
                    "recipientAvatars" to ArrayList(recipientAvatars),
                    "preview" to preview,
                )
                // Confirming marks the result as already confirmed. The empty cancel listener
                // leaves the picker open for another choice.
                dialog.onSendListener = { finishWithPickResult(result, alreadyConfirmed = true, msgScope = msgScope) }
                dialog.onCancelListener = {}
                dialog.show(supportFragmentManager, "ChatForwardConfirmDialog")
            }
        }
    }

    /**
     * Showing is posted to the decor view's queue, so it runs on a later main-thread pass instead
     * of inside the current call.
     */
    private fun showPickConfirmDialog(
        conversationIds: List<String>,
        recipientNames: List<String>,
        recipientAvatars: List<String>,
        preview: CoreShareConfirmPreview,
        onSend: () -> Unit,
    ) {
        window.decorView.post {
            CoreShareConfirmDialog.show(
                this,
                conversationIds,
                recipientNames,
                recipientAvatars,
                preview,
                onSend,
            )
        }
    }

    private fun showQrImageConfirm(result: ChatForwardPickResult) {
        val path = CoreSharePickIntentExtras.readQrImagePath(intent)
        if (path == null) {
            finishWithPickResult(result)
            return
        }
        // The image file is decoded once here. A missing path or a file that fails to decode both
        // fall back to a plain result with no dialog.
        val bitmap = BitmapFactory.decodeFile(path)
        if (bitmap == null) {
            finishWithPickResult(result)
            return
        }
        val msgScope = CoreSharePickIntentExtras.readMsgScope(intent)
        showPickConfirmDialog(
            conversationIds = result.conversationIds,
            recipientNames = result.recipients.map { it.displayName },
            recipientAvatars = result.recipients.map { it.avatarUrl },
            preview = CoreShareConfirmPreview.QrScreenshot(bitmap),
            // A sent card closes the picker (ForwardDoneCallback).
            onSend = { viewModel.sendQrImage(result, path, msgScope) { finish() } },
        )
    }

    /**
     * A missing payload falls back to returning the selection without confirmation.
     */
    private fun showSharePayloadConfirm(result: ChatForwardPickResult) {
        val payload = CoreSharePickIntentExtras.readSharePayload(intent)
        if (payload == null) {
            finishWithPickResult(result)
            return
        }
        val msgScope = CoreSharePickIntentExtras.readMsgScope(intent)
        showPickConfirmDialog(
            conversationIds = result.conversationIds,
            recipientNames = result.recipients.map { it.displayName },
            recipientAvatars = result.recipients.map { it.avatarUrl },
            preview = CoreShareConfirmPreview.SharePayload(payload),
            // A sent share closes the picker with the completed result, and opens the chat for all but feed and product shares.
            onSend = { viewModel.sendSharePayload(result, payload, msgScope) { app.chat.ui.ChatHistorySearchResultHandler(this, payload, result, msgScope)(true) } },
        )
    }

    /**
     * The contact-card flag is read first because the footer label below depends on it. The msg
     * scope goes into pendingRequests before the target load is launched.
     */
    override fun initView() {
        pickContactCardMode = readPickContactCardMode()
        viewModel.pendingRequests = CoreSharePickIntentExtras.readMsgScope(intent)
        viewModel.launch(true, false) {
            viewModel.loadTargets()
        }
        val rawMode = intent.getStringExtra("chat_forward_pick_mode")
        // A missing or blank mode extra becomes "forward_default"; other values pass through
        // untrimmed.
        viewModel.pickMode = if (rawMode?.isBlank() == false) rawMode else "forward_default"
        // Refreshes right after pickMode is set, so the list reflects the chosen mode.
        viewModel.refreshItems()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()
        binding.avatarView.setOnClickListener(ChatForwardPickClickListener(this, 0))
        binding.footerView.text = getString(if (pickContactCardMode) R.string.chat_send else R.string.chat_forward_send_action)
        adapter = ChatForwardPickAdapter()
        binding.rvTargets.layoutManager = LinearLayoutManager(this)
        binding.rvTargets.adapter = adapter
        adapter.onItemClickListener = { item -> viewModel.onItemClick(item) }
        adapter.onAvatarClickListener = { item -> viewModel.onAvatarClick(item) }
        adapter.onSectionClickListener = { header -> ForwardPickSelectionHandler(this, 0)(header.section) }
        // Fires on every edit; cleared or null text is sent as an empty query.
        binding.searchField.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        binding.tvModeSwitch.setOnClickListener(ChatForwardPickClickListener(this, 1))
        binding.btnNextStep.setOnClickListener(ChatForwardPickClickListener(this, 2))
        binding.layoutEmpty.titleText.text = getString(R.string.chat_forward_empty_hint)
        applyNavigationBarInset()
    }

    /**
     * Trims the value and turns an empty string into null, so blank kinds take the no-confirm
     * branch.
     */
    private fun readConfirmKind(): String? = intent.getStringExtra("confirm_kind")?.trim()?.takeIf { it.isNotEmpty() }

    private fun readPickContactCardMode(): Boolean {
        // Needs an exact match: unlike confirm_kind, no trimming is applied.
        return intent.getStringExtra("chat_forward_pick_mode") == "pick_contact_card"
    }

    private fun resolvePeerUserId(conversationId: String, selfUserId: String): Long {
        // A conversation id that cannot be resolved yields 0, which later means "no peer user".
        return ImConversationIds.resolvePeerUserId(conversationId, selfUserId) ?: 0L
    }

    /**
     * True only for feed and product payloads.
     */
    fun shouldStayOnSourceAfterShare(payload: CoreSharePayload): Boolean {
        return payload is CoreSharePayload.Feed || payload is CoreSharePayload.Product
    }

    override fun initData() = Unit

    /**
     * Base events are registered first. The three collectors run in lifecycleScope, so they stop
     * when the activity is destroyed.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.uiState.collect(ChatForwardPickObserver(this@ChatForwardPickActivity, 0))
        }
        lifecycleScope.launch {
            viewModel.pickResults.collect(ChatForwardPickObserver(this@ChatForwardPickActivity, 1))
        }
        lifecycleScope.launch {
            viewModel.contactCardPickResults.collect(ChatForwardPickObserver(this@ChatForwardPickActivity, 2))
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true
}
