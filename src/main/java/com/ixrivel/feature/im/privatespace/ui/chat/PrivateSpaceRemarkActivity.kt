/*
 * Edits the remark for one private-space friend and hands the result back to the caller. initView
 * seeds the view model's stateFlow from the intent extras and fills the input. A TextWatcher then
 * keeps the counter, clear button and save action in step with the text. Saving trims the input
 * and checks it against MAX_LENGTH, and it asks the view model to save only when both ids are
 * positive. finishWithRemark returns RESULT_OK with the remark.
 */
package com.ixrivel.feature.im.privatespace.ui.chat

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.languagehost.R
import common.setOnActionClick
import common.setOnNavigationClick
import common.setSaveEnabled
import common.setTitle
import app.privatespace.chat.RemarkInflater
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.privatespace.chat.PrivateSpaceRemarkBaseActivity
import app.privatespace.chat.PrivateSpaceViewModel4
import app.privatespace.chat.RemarkUiState
import app.privatespace.chat.saveRemark
import app.privatespace.chat.observeEntryState
import app.privatespace.chat.observeFlagState
import app.location2.ToastHelper

@Route(path = "/im/private_space_remark_activity")
class PrivateSpaceRemarkActivity : PrivateSpaceRemarkBaseActivity(RemarkInflater.INFLATER) {
    val viewModel: PrivateSpaceViewModel4 by viewModels()

    /**
     * Kept untrimmed, but refreshSaveState compares trimmed forms. An input of "Bob " against an
     * initial "Bob" therefore keeps save disabled.
     */
    private var initialRemark = ""
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            refreshCounter()
            refreshClearVisibility()
            refreshSaveState()
        }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        val labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        val friendUserId = intent.getLongExtra("friendUserId", 0L)
        val conversationId = intent.getStringExtra("conversationId").orEmpty()
        val nickname = intent.getStringExtra("privateSpaceFriendNickname").orEmpty()
        initialRemark = intent.getStringExtra("privateSpaceFriendRemark").orEmpty()
        val model = viewModel
        // Conversation id, nickname and remark are trimmed here, while initialRemark keeps its raw
        // form.
        model.stateFlow.value = RemarkUiState(
            labelId,
            friendUserId,
            conversationId.trim(),
            nickname.trim(),
            initialRemark.trim(),
            false,
        )
        binding.layoutToolbar.setOnNavigationClick { onBackPressedDispatcher.onBackPressed() }
        binding.layoutToolbar.setTitle(R.string.private_space_remark_title)
        binding.layoutToolbar.setOnActionClick { saveRemark() }
        binding.clearButton.setOnClickListener { binding.remarkInput.text?.clear() }
        // The text is set before the watcher is attached, so no callbacks fire. The three refresh
        // calls below update the views by hand.
        binding.remarkInput.setText(initialRemark)
        binding.remarkInput.setSelection(binding.remarkInput.text?.length ?: 0)
        binding.remarkInput.addTextChangedListener(textWatcher)
        refreshCounter()
        refreshClearVisibility()
        refreshSaveState()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        observeEntryState()
        // A saved remark finishes with the input's trimmed text; a failed save shows a toast.
        observeFlagState()
    }

    fun finishWithRemark(remark: String) {
        setResult(RESULT_OK, Intent().putExtra("privateSpaceFriendRemark", remark))
        finish()
    }

    fun saveRemark() {
        val remark = binding.remarkInput.text?.toString().orEmpty().trim()
        // Length is checked after trimming, while the counter shows the raw length. For example,
        // 18 characters ending in two spaces show 18 against 16 on the counter yet pass at 16.
        if (remark.length > MAX_LENGTH) {
            ToastHelper.show(this, getString(R.string.private_space_remark_too_long, MAX_LENGTH))
            return
        }
        val model = viewModel
        val state = model.stateFlow.value
        // With a missing label or friend id nothing is saved, and false is sent to saveRequests
        // without suspending.
        if (state.labelId > 0L && state.friendUserId > 0L) {
            model.saveRemark(remark, state)
        } else {
            model.saveRequests.tryEmit(false)
        }
    }

    fun refreshSaveState() {
        // Save also stays disabled while the view model's state reports a save in progress.
        val enabled = binding.remarkInput.text?.toString().orEmpty().trim() != initialRemark.trim() &&
            !viewModel.stateHolder.value.saving
        binding.layoutToolbar.setSaveEnabled(enabled)
    }

    fun refreshClearVisibility() {
        // Whitespace-only text still counts as non-empty and keeps the button visible.
        binding.clearButton.visibility = if (binding.remarkInput.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun refreshCounter() {
        binding.counterView.text = getString(
            R.string.private_space_remark_counter,
            binding.remarkInput.text?.length ?: 0,
            MAX_LENGTH,
        )
    }

    override fun onDestroy() {
        binding.remarkInput.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    companion object {
        /**
         * Serves both as the save limit and as the maximum shown in the counter and the too-long
         * toast.
         */
        const val MAX_LENGTH = 16
    }
}
