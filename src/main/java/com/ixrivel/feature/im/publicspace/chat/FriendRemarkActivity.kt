/*
 * Edits the remark shown for a friend. The screen is opened with friendUserId, friendNickname,
 * friendAvatar, friendRemark and conversationId extras. The text field starts with the existing
 * remark or, when that is blank, the nickname. A RemarkTextWatcher built around this activity is
 * attached only after that initial text is set. The three public refresh methods update the
 * counter, clear button and save button, and each runs once at the end of initView. Saving runs a
 * RemarkUpdater in the view model's scope. When the view model's eventFlow emits true, the
 * activity returns the field's trimmed text as "friendRemark" with RESULT_OK and finishes.
 */
package com.ixrivel.feature.im.publicspace.chat

import android.content.Intent
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.ui.FriendRelationViewModel
import app.chat.ui.FriendRemarkActivityBase
import app.chat.ui.RemarkTextWatcher
import app.chat.ui.RemarkUpdater
import app.location2.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * Friend remark editor.
 */
@Route(path = "/im/friend_remark_activity")
class FriendRemarkActivity : FriendRemarkActivityBase() {

    companion object {
        /**
         * Shown next to the current length in the counter text.
         */
        private const val MAX_LENGTH = 24
    }

    /**
     * Stays 0 when the extra is missing; saveRemark refuses to save and refreshSaveState keeps
     * Save disabled in that case.
     */
    private var friendUserId: Long = 0L
    val viewModel: FriendRelationViewModel by viewModels()
    private var friendNickname: String = ""
    private var friendAvatar: String = ""
    /**
     * The baseline that refreshSaveState compares the field against.
     */
    private var initialRemark: String = ""

    private val textWatcher: TextWatcher = RemarkTextWatcher(this)

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()
        friendUserId = intent.getLongExtra("friendUserId", 0L)
        friendNickname = intent.getStringExtra("friendNickname").orEmpty().trim()
        friendAvatar = intent.getStringExtra("friendAvatar").orEmpty()
        val rawRemark = intent.getStringExtra("friendRemark").orEmpty().trim()
        // A blank remark falls back to the nickname. For example, remark "  " with nickname "abc"
        // shows "abc", and Save stays disabled until the text differs.
        initialRemark = if (rawRemark.isNullOrBlank()) friendNickname else rawRemark

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener { saveRemark() }
        binding.ivClear.setOnClickListener { binding.etRemark.text?.clear() }

        binding.etRemark.setText(initialRemark)
        // Places the cursor at the end of the prefilled text.
        binding.etRemark.setSelection(binding.etRemark.text?.length ?: 0)
        // Added after setText, so filling in the initial text does not trigger the watcher.
        binding.etRemark.addTextChangedListener(textWatcher)

        binding.tvTitle.text = getString(R.string.remark_current)
        binding.tvNote.text = getString(R.string.remark_note)

        refreshCounter()
        refreshClearVisibility()
        refreshSaveState()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Only a true emission finishes. The text is read when the event arrives, not when
            // Save was pressed.
            viewModel.eventFlow.collect { updated -> if (updated == true) finishWithRemark(binding.etRemark.text?.toString().orEmpty().trim()) }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    private fun saveRemark() {
        val remark = binding.etRemark.text?.toString().orEmpty().trim()
        // A missing user id stops the save; an empty remark is still sent.
        if (friendUserId <= 0L) {
            ToastHelper.showMessage(this, getString(R.string.remark_missing_user))
            return
        }
        // Read at save time; empty when the extra is absent.
        val conversationId = intent.getStringExtra("conversationId").orEmpty()
        val nickname = friendNickname
        val avatar = friendAvatar
        viewModel.viewModelScope.launch {
            RemarkUpdater(remark, viewModel, friendUserId, nickname, avatar, conversationId).run()
        }
    }

    fun finishWithRemark(remark: String) {
        setResult(RESULT_OK, Intent().putExtra("friendRemark", remark))
        finish()
    }

    fun refreshCounter() {
        val count = binding.etRemark.text?.length ?: 0
        binding.tvCounter.text = getString(R.string.remark_length_template, count, MAX_LENGTH)
    }

    fun refreshClearVisibility() {
        val hasText = binding.etRemark.text?.isNotEmpty() == true
        binding.ivClear.visibility = if (hasText) View.VISIBLE else View.GONE
    }

    fun refreshSaveState() {
        val currentRemark = binding.etRemark.text?.toString().orEmpty().trim()
        // Both sides are trimmed, so "abc " against "abc" does not count as a change.
        val canSave = currentRemark != initialRemark.trim() && friendUserId > 0L
        binding.tvSave.isEnabled = canSave
        binding.tvSave.alpha = if (canSave) 1f else 0.45f
    }

    override fun onDestroy() {
        // Detached here, so the watcher stops reacting to text changes during destruction.
        binding.etRemark.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }
}
