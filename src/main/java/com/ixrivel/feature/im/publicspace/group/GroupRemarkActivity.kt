/*
 * Lets the user edit their remark for a group, up to MAX_LENGTH characters. initView reads the
 * group id, name and current remark from the intent and seeds the view model state with trimmed
 * copies. It then pre-fills the editor and wires the back, save and fill buttons. Save is enabled
 * only while the trimmed text differs from the starting remark. saveRemark validates the text,
 * then either reports failure or hands the update to the view model. finishWithRemark returns the
 * accepted remark to the caller.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.GroupRemarkClickListener
import android.view.View
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import app.im.group.GroupInviteUseCase
import app.im.group.GroupRemarkBaseActivity
import app.im.group.GroupRemarkStarter
import imgroup.GroupRemarkTextWatcher
import imgroup.RemarkState
import kotlinx.coroutines.launch
import app.location2.ToastHelper

@Route(path = "/im/group_remark_activity")
class GroupRemarkActivity : GroupRemarkBaseActivity() {

    val viewModel: GroupInviteUseCase by viewModels()

    private var initialRemark = ""
    private var groupName = ""
    private val textWatcher = GroupRemarkTextWatcher(this)

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        // A missing extra yields 0, which saveRemark treats as no group.
        val groupId = intent.getLongExtra("groupId", 0L)
        groupName = intent.getStringExtra("groupName").orEmpty()
        initialRemark = intent.getStringExtra("groupRemark").orEmpty()
        // Only the state holds trimmed values; initialRemark keeps its spaces, and that is what
        // the editor shows.
        viewModel.state.value = RemarkState(groupId, groupName.trim(), initialRemark.trim())

        binding.ivBack.setOnClickListener(GroupRemarkClickListener(this, 0))
        binding.tvSave.setOnClickListener(GroupRemarkClickListener(this, 1))
        binding.tvFillGroupName.setOnClickListener(GroupRemarkClickListener(this, 2))

        binding.etRemark.setText(initialRemark)
        // Puts the cursor after the last character; a null text gives position 0.
        binding.etRemark.setSelection(binding.etRemark.text?.length ?: 0)
        binding.etRemark.addTextChangedListener(textWatcher)

        binding.tvSameAsGroupName.text = getString(
            R.string.group_remark_same_as,
            groupName.ifBlank { getString(R.string.unnamed_group) }
        )
        // Run once here so the counter and save button match the pre-filled text before any edit.
        refreshCounter()
        refreshSaveState()
    }

    override fun initData() {}

    override fun initObserver() { registerBaseEvents(viewModel)
        lifecycleScope.launch { GroupRemarkStarter(this@GroupRemarkActivity)(this) } }

    private fun saveRemark() {
        // Length is checked after trimming, so "  abcdefghij  " counts 10 and passes, while 11
        // visible characters show the toast and stop.
        val remark = binding.etRemark.text?.toString().orEmpty().trim()
        if (remark.length > MAX_LENGTH) {
            ToastHelper.showMessage(this, getString(R.string.group_remark_too_long, MAX_LENGTH))
            return
        }
        val groupId = viewModel.state.value.groupId
        if (groupId <= 0L) {
            // With no valid id, failure is emitted on saveResult and updateRemark is never called.
            viewModel.saveResult.tryEmit(false)
        } else {
            // Runs in viewModelScope, so the request is not tied to this activity's lifecycle.
            viewModel.viewModelScope.launch { viewModel.updateRemark(groupId, remark) }
        }
    }

    private fun fillGroupName() {
        if (groupName.isBlank()) return
        // Truncates to MAX_LENGTH, so a 14-character name becomes its first 10 characters and
        // passes saveRemark's check.
        val text = groupName.take(MAX_LENGTH)
        binding.etRemark.setText(text)
        binding.etRemark.setSelection(text.length)
    }

    fun finishWithRemark(remark: String) {
        // Uses the same "groupRemark" key the remark arrived under.
        setResult(RESULT_OK, Intent().putExtra("groupRemark", remark))
        finish()
    }

    fun refreshCounter() {
        val length = binding.etRemark.text?.length ?: 0
        binding.tvCounter.text = getString(R.string.group_remark_counter, length, MAX_LENGTH)
    }

    fun refreshSaveState() {
        // Both sides are trimmed, so adding only spaces leaves save disabled at 0.45 alpha.
        val dirty = binding.etRemark.text?.toString().orEmpty().trim() !=
            initialRemark.trim()
        binding.tvSave.isEnabled = dirty
        binding.tvSave.alpha = if (dirty) 1f else 0.45f
    }

    override fun onDestroy() {
        binding.etRemark.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    companion object {
        /**
         * Static entry points that take the activity, giving outside callers a way to reach the
         * private saveRemark and fillGroupName.
         */
        @JvmStatic fun onCloseClick(activity: GroupRemarkActivity, view: View) = activity.finish()
        @JvmStatic fun onSaveClick(activity: GroupRemarkActivity, view: View) = activity.saveRemark()
        @JvmStatic fun onFillClick(activity: GroupRemarkActivity, view: View) = activity.fillGroupName()
        const val MAX_LENGTH = 10
        const val API_MAX_LENGTH = MAX_LENGTH
    }
}
