/*
 * Edits a private-space group's remark and hands the saved value back to the caller. initView
 * reads the label id, group id, group name and remark from the intent, seeds the view model's
 * state with them and fills the input. The toolbar save action stays enabled only while the
 * trimmed input differs from the trimmed starting remark and no save is running. saveRemark either
 * reports failure through viewModel.events or starts a GroupRemarkSaver, and the collector
 * registered in initObserver reacts to that result.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.binding2.ActivityPrivateSpaceGroupRemarkBinding
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.launch
import ext.setEndActionEnabled
import ext.setOnBackClick
import ext.setOnEndActionClick
import ext.setToolbarTitle
import insets.applyPrivateSpaceToolbarAndBottomInsets
import app.privatespace.group.GroupRemarkActivityBase
import app.privatespace.group.GroupRemarkSaver
import app.privatespace.group.GroupRemarkStateCollector
import app.privatespace.group.PrivateSpaceGroupEditState
import app.privatespace.group.PrivateSpaceGroupEditViewModel
import app.privatespace.group.RemarkLengthWatcher
import camera.LifecycleScopes
import app.location2.ToastHelper

@Route(path = "/im/private_space_group_remark_activity")
class PrivateSpaceGroupRemarkActivity : GroupRemarkActivityBase(ActivityPrivateSpaceGroupRemarkBinding::inflate) {
    val viewModel: PrivateSpaceGroupEditViewModel by viewModels()
    /**
     * Kept as it arrived from the intent, untrimmed; refreshSaveState trims it again each time it
     * compares.
     */
    private var initialRemark = ""
    private var groupName = ""

    private val textWatcher = RemarkLengthWatcher(this)

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)

        // Missing extras default to 0L, and a label id of 0 later makes saveRemark report failure
        // instead of saving.
        val labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        val groupId = intent.getLongExtra("groupId", 0L)
        groupName = intent.getStringExtra("groupName").orEmpty()
        initialRemark = intent.getStringExtra("groupRemark").orEmpty()
        // The state holds trimmed copies of the name and remark, and saving starts as false.
        viewModel.mutableState.value = PrivateSpaceGroupEditState(labelId, groupName.trim(), false, groupId, initialRemark.trim())

        binding.layoutToolbar.apply {
            setOnBackClick { finish() }
            setToolbarTitle(R.string.private_space_group_remark_title)
            setOnEndActionClick { saveRemark() }
        }
        binding.fillNameButton.setOnClickListener { fillGroupName() }
        binding.remarkInput.setText(initialRemark)
        // Puts the cursor after the prefilled text; a null text gives position 0.
        binding.remarkInput.setSelection(binding.remarkInput.text?.length ?: 0)
        binding.remarkInput.addTextChangedListener(textWatcher)
        // A blank group name falls back to the generic group string.
        binding.groupNameHint.text = getString(R.string.private_space_group_remark_group_name, groupName.ifBlank { getString(R.string.group) })
        // Runs once so the counter and the save action match the prefilled text before any edit;
        // an unchanged remark starts with save disabled.
        refreshCounter()
        refreshSaveState()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        LifecycleScopes.of(this).launch {
            // Any state emission, such as the saving flag flipping, re-checks whether save is
            // allowed.
            viewModel.state.collect { refreshSaveState() }
        }
        LifecycleScopes.of(this).launch {
            // Only a true result closes the screen and returns the saved remark. False is toasted and
            // leaves it open.
            viewModel.eventFlow.collect(GroupRemarkStateCollector(this@PrivateSpaceGroupRemarkActivity, 1))
        }
    }

    public override fun onDestroy() {
        binding.remarkInput.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    private fun fillGroupName() {
        if (groupName.isBlank()) return
        // Cut to the same 10-character limit saveRemark enforces, so a 14-character name fills
        // only its first 10 characters.
        val nickname = groupName.take(10)
        binding.remarkInput.setText(nickname)
        binding.remarkInput.setSelection(nickname.length)
    }

    fun finishWithRemark(remark: String) {
        setResult(RESULT_OK, Intent().putExtra("groupRemark", remark))
        finish()
    }

    fun refreshCounter() {
        val length = binding.remarkInput.text?.length ?: 0
        // Counts the raw, untrimmed text, so " ab " shows 4 even though saveRemark measures it as
        // 2.
        binding.counterText.text = getString(R.string.private_space_group_remark_counter, length, 10)
    }

    fun refreshSaveState() {
        val newText = binding.remarkInput.text?.toString().orEmpty().trim()
        // Example: a starting remark "Work " and input "Work" both trim to "Work", so save stays
        // disabled.
        val canSave = newText != initialRemark.trim() && viewModel.state.value.saving.not()
        binding.layoutToolbar.setEndActionEnabled(canSave)
    }

    fun saveRemark() {
        val newText = binding.remarkInput.text?.toString().orEmpty().trim()
        // The limit applies to the trimmed text.
        if (newText.length > 10) {
            ToastHelper.show(this, getString(R.string.private_space_group_remark_limit, 10))
            return
        }
        val state = viewModel.mutableState.value
        if (state.labelId <= 0L) {
            // A non-positive label id takes the same event path as a failed save.
            viewModel.events.tryEmit(false)
        } else {
            // The saver receives the state snapshot read just above, together with the trimmed
            // text.
            viewModel.viewModelScope.launch { GroupRemarkSaver(viewModel, newText, state).save() }
        }
    }
}
