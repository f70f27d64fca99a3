/*
 * Edits the user's own nickname in a private-space group. initView reads the label id and current
 * nick from the intent, installs a 10-character limit and a filter that drops forbidden
 * characters, fills the field, and only then attaches the text watcher. saveNick validates the
 * trimmed text and either asks the view model to update the nick or emits a failed result.
 * MyNickLifecycleCollector reacts to those results, and finishWithNick returns the saved nick
 * under the same extra key it was read from. The watcher is detached in onDestroy.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity
import common.setOnBackClick
import common.setOnSaveClick
import common.setSaveEnabled
import common.setToolbarTitle
import app.ui.binding2.ActivityGroupMyNickBinding2
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.privatespace.group.GroupMyNickActivityBase
import app.privatespace.group.MyNickTextWatcher
import app.privatespace.group.MyNickLifecycleCollector
import app.privatespace.group.PrivateSpaceViewModel
import app.location2.ToastHelper

@Route(path = "/im/private_space_group_my_nick_activity")
class PrivateSpaceGroupMyNickActivity : GroupMyNickActivityBase(ActivityGroupMyNickBinding2::inflate) {
    val viewModel by viewModels<PrivateSpaceViewModel>()

    private var labelId: Long = 0
    /**
     * Kept to decide whether the save action is enabled; it is compared after trimming.
     */
    private var initialNick: String = ""
    /**
     * Created once so that the same instance can be removed in onDestroy.
     */
    private val textWatcher = MyNickTextWatcher(this)

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        initialNick = intent.getStringExtra("groupUserNick") ?: ""

        val toolbar = binding.layoutToolbar
        toolbar.setOnBackClick { finish() }
        toolbar.setToolbarTitle(R.string.im_group_my_nick)
        toolbar.setOnSaveClick { saveNick() }

        // Drops forbidden characters as they are typed
        binding.nickInput.filters = arrayOf(
            InputFilter.LengthFilter(10),
            InputFilter { source, start, end, _, _, _ ->
                source.subSequence(start, end).filterNot { it in GroupMyNickActivity.FORBIDDEN_CHARS }
            },
        )
        // The filters are already installed, so an incoming nick that is too long or holds
        // forbidden characters is cleaned here. It then differs from initialNick, which enables
        // save.
        binding.nickInput.setText(initialNick)
        // Puts the cursor at the end of the prefilled text.
        binding.nickInput.setSelection(binding.nickInput.text?.length ?: 0)
        // Attached after setText so the prefill does not fire the watcher.
        binding.nickInput.addTextChangedListener(textWatcher)

        // Computed once by hand because the watcher did not see the initial text.
        refreshCounter()
        refreshSaveState()
    }

    /** Validates the trimmed nick and saves it, or shows why it was rejected. */
    fun saveNick() {
        val nick = binding.nickInput.text?.toString().orEmpty().trim()
        val message = when {
            // The same rules as the input filters, checked again on the trimmed text before
            // anything is sent.
            nick.any { it in GroupMyNickActivity.FORBIDDEN_CHARS } ->
                getString(R.string.im_group_nick_forbidden_chars)
            // The limit matches the LengthFilter and the counter's maximum.
            nick.length > 10 -> getString(R.string.im_group_nick_too_long, 10)
            else -> {
                if (labelId <= 0L) {
                    // Without a label id, false is emitted: the collector keeps the screen open
                    // and toasts the failed save.
                    viewModel.saveResult.tryEmit(false)
                } else {
                    viewModel.viewModelScope.launch { viewModel.updateNick(labelId, nick) }
                }
                // Skips the toast, so only the two rejection branches show a message.
                return
            }
        }
        ToastHelper.show(this, message)
    }

    fun stripForbiddenChars(editable: Editable) {
        // Walks backwards so each deletion does not shift the characters still to be checked.
        for (i in editable.length - 1 downTo 0) {
            if (editable[i] in GroupMyNickActivity.FORBIDDEN_CHARS) {
                editable.delete(i, i + 1)
            }
        }
    }

    fun finishWithNick(nick: String) {
        // Uses the same "groupUserNick" key that initView reads, so the caller can read the result
        // the same way.
        setResult(RESULT_OK, Intent().putExtra("groupUserNick", nick))
        finish()
    }

    fun refreshCounter() {
        val length = binding.nickInput.text?.length ?: 0
        // Counts the untrimmed text, so leading and trailing spaces count toward the 10 shown.
        binding.nickCounter.text = getString(R.string.im_nick_counter, length, 10)
    }

    fun refreshSaveState() {
        val current = binding.nickInput.text?.toString().orEmpty().trim()
        // Whitespace-only edits do not enable save: "  ab " and "ab" compare equal after trimming.
        val changed = current != initialNick.trim()
        binding.layoutToolbar.setSaveEnabled(changed)
    }

    override fun initData() {
        // No-op.
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch { MyNickLifecycleCollector(this@PrivateSpaceGroupMyNickActivity).collect() }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the watcher is not called during teardown.
        binding.nickInput.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }
}
