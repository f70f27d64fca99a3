package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.R
import app.im.group.GroupMyNickBaseActivity
import app.im.group.collectGroupMyNick
import groupchat.GroupMyNickViewModel
import kotlinx.coroutines.launch
import app.location2.ToastHelper

/** 群内昵称设置页 */
@Route(path = "/im/group_my_nick_activity")
class GroupMyNickActivity : GroupMyNickBaseActivity() {

    /** The field accepts up to MAX_LENGTH (10) chars, and saving rejects over the same limit. */
    companion object {
        @JvmField
        val FORBIDDEN_CHARS = charArrayOf('@', '<', '>', '/')
        const val MAX_LENGTH = 10
        /**
         * saveNick checks against this value, which equals the field limit, so text accepted by
         * the field always passes the length check.
         */
        const val API_MAX_LENGTH = MAX_LENGTH
    }

    /**
     * Starts as the intent's nick, or an empty string when none is passed; refreshSaveState
     * compares against it.
     */
    private var initialNick: String = ""

    val viewModel: GroupMyNickViewModel by viewModels()

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Deleting from the Editable here fires afterTextChanged again, but the second pass
            // finds nothing to remove, so the recursion stops.
            if (s != null) stripForbiddenChars(s)
            refreshCounter()
            refreshSaveState()
        }
    }

    override fun isImmersionBarEnabled() = true

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .titleBar(binding.statusBarView).init()

        val groupId = intent.getLongExtra("groupId", 0L)
        initialNick = intent.getStringExtra("groupUserNick").orEmpty()

        binding.back.setOnClickListener { finish() }
        binding.save.setOnClickListener { saveNick(groupId) }

        // Pasting "ab@cd" into an empty field yields "abcd", because the second filter drops the
        // '@' before the text is inserted.
        binding.edit.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(MAX_LENGTH),
            InputFilter { source, start, end, _, _, _ ->
                source.subSequence(start, end).filterNot { it in FORBIDDEN_CHARS }
            }
        )
        // The filters are installed first, so setText already passes the initial nick through
        // them; a 12-character nick shows only its first 10. The watcher is attached afterwards,
        // which is why the counter and the save state are refreshed explicitly below.
        binding.edit.setText(initialNick)
        // Puts the cursor at the end of the prefilled text.
        binding.edit.setSelection(binding.edit.text?.length ?: 0)
        binding.edit.addTextChangedListener(textWatcher)

        refreshCounter()
        refreshSaveState()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectGroupMyNick() }
    }

    /**
     * Null and false are ignored, so the page stays open unless the save succeeded.
     */
    fun handleEvent(saved: Boolean?) {
        if (saved == true) {
            // Returns the field's current trimmed text, which is the same value saveNick sent.
            finishWithNick(binding.edit.text?.toString().orEmpty().trim())
        }
    }

    fun finishWithNick(nick: String) {
        setResult(RESULT_OK, Intent().putExtra("groupUserNick", nick))
        finish()
    }

    fun saveNick(groupId: Long) {
        // Validation runs on the trimmed text, so leading and trailing spaces never count toward
        // the length.
        val nick = binding.edit.text?.toString().orEmpty().trim()
        var hasForiddenChars = false
        for (i in nick.indices) {
            if (FORBIDDEN_CHARS.any { it == nick[i] }) {
                hasForiddenChars = true
                break
            }
        }
        if (hasForiddenChars) {
            ToastHelper.showMessage(this, getString(R.string.feature_group_my_nick_edit_hint_validate_forbidden))
            return
        }
        if (nick.length > API_MAX_LENGTH) {
            ToastHelper.showMessage(this, getString(R.string.feature_group_my_nick_edit_hint_validate_length, API_MAX_LENGTH))
            return
        }
        // With no valid group id, the view model's saveResult is set to false directly and
        // updateGroupNick is not called.
        if (groupId <= 0L) {
            viewModel.saveResult.value = false
        } else {
            // Launched in the view model's scope, so the update is not cancelled by this
            // activity's lifecycle, only when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.updateGroupNick(groupId, nick)
            }
        }
    }

    fun stripForbiddenChars(editable: Editable) {
        // The loop walks backwards so that a deletion never shifts characters not yet checked; for
        // "a@b/", index 3 is removed and then index 1, leaving "ab".
        for (index in editable.length - 1 downTo 0) {
            if (FORBIDDEN_CHARS.none { it == editable[index] }) continue
            editable.delete(index, index + 1)
        }
    }

    fun refreshCounter() {
        val length = binding.edit.text?.length ?: 0
        binding.counter.text = getString(R.string.feature_group_my_nick_counter, length, MAX_LENGTH)
    }

    fun refreshSaveState() {
        val current = binding.edit.text?.toString().orEmpty().trim()
        // Both sides are trimmed, so "Tom " against an initial "Tom" counts as unchanged and the
        // save button stays disabled.
        val changed = current != initialNick.trim()
        binding.save.isEnabled = changed
        binding.save.alpha = if (changed) 1.0f else 0.45f
    }

    override fun onDestroy() {
        // Detaches the watcher before teardown so no text change after this point reaches the
        // activity.
        binding.edit.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }
}
