/*
 * Edits a group's introduction, stored as the group signature, and returns it to the caller.
 * initView reads the ids, scope and current signature from the intent, starts loading the group
 * info and fills the trimmed text. The save button reflects whether the trimmed input differs from
 * that text. save only asks for the update once edit rights are granted and resolved. In
 * initObserver, IntroductionCallback collects both the state and the events, and the events path
 * finishes through finishWithValue.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.location2.ToastHelper
import app.im.group.PrivateGroupInfoViewModel
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.privatespace.group.GroupIntroTextWatcher
import app.privatespace.group.IntroductionActivityBase
import app.privatespace.group.IntroductionCallback
import widget.setOnBackClick
import widget.setOnRightActionClick
import widget.setRightActionEnabled
import widget.titleNormal

@Route(path = "/im/private_space_group_introduction_activity")
class PrivateSpaceGroupIntroductionActivity :
    IntroductionActivityBase() {
    private var groupId: Long = 0L
    private var labelId: Long = 0L

    val viewModel: PrivateGroupInfoViewModel by viewModels()

    private var initialValue: String = ""

    private val textWatcher = GroupIntroTextWatcher(this)

    /**
     * Rights are checked first and return silently when denied, while unresolved permissions give
     * a loading toast. Only when both checks pass is the trimmed input sent.
     */
    fun save() {
        val state = viewModel.state.value
        if (!state.canEdit) {
            return
        }
        if (!state.permissionResolved) {
            ToastHelper.showMessage(this, getString(R.string.im_common_loading))
            return
        }
        viewModel.updateGroupSignature(currentValue())
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.mediaBinding, binding.root)
        groupId = intent.getLongExtra("groupId", 0L)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        // Defaults to 1, which is private-space mode; a caller passing any other value, such as 2,
        // loads the group with isPrivateSpace false.
        val msgScope = intent.getIntExtra("msgScope", 1)
        // Trimmed when read, so refreshSaveState can compare it directly with currentValue.
        initialValue = intent.getStringExtra("groupSignature").orEmpty().trim()

        viewModel.loadGroupInfo(groupId = groupId, labelId = labelId, isPrivateSpace = msgScope == 1)

        val toolbar = binding.mediaBinding
        toolbar.setOnBackClick { finish() }
        toolbar.titleNormal(2131952738)
        toolbar.setOnRightActionClick { save() }

        // Prefilled before the watcher is attached, which is why the counter and save state are
        // computed explicitly afterwards.
        binding.editTextIntroduction.setText(initialValue)
        binding.editTextIntroduction.setSelection(binding.editTextIntroduction.text?.length ?: 0)
        binding.editTextIntroduction.addTextChangedListener(textWatcher)

        refreshCounter()
        refreshSaveState()
    }

    fun currentValue(): String = binding.editTextIntroduction.text?.toString().orEmpty().trim()

    /**
     * Tags the result as "groupSignature" so the caller knows which field it updates.
     */
    fun finishWithValue(value: String) {
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("groupFieldType", "groupSignature")
                .putExtra("groupSignature", value),
        )
        finish()
    }

    /**
     * The count uses the untrimmed length against MAX_LENGTH and is shown in voiceBtn.
     */
    fun refreshCounter() {
        val length = binding.editTextIntroduction.text?.length ?: 0
        binding.voiceBtn.text = getString(R.string.im_announcement_edit_count, length, MAX_LENGTH)
    }

    /**
     * With initial "About us" and the input at " About us ", both trim to the same text, so save
     * stays disabled.
     */
    fun refreshSaveState() {
        val enabled = currentValue() != initialValue
        binding.mediaBinding.setRightActionEnabled(enabled)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Refreshes the save button on every state emission, alongside the IntroductionCallback
        // collectors.
        lifecycleScope.launch { viewModel.state.collect { refreshSaveState() } }
        // Closes with a toast once the group turns out not to be editable.
        lifecycleScope.launch { viewModel.state.collect(IntroductionCallback(this@PrivateSpaceGroupIntroductionActivity, 0)) }
        // Finishes with the current trimmed input once the update succeeds; a failure is toasted.
        lifecycleScope.launch { viewModel.events.collect(IntroductionCallback(this@PrivateSpaceGroupIntroductionActivity, 1)) }
    }

    override fun onDestroy() {
        // Detaches the watcher before super.onDestroy so it no longer references this activity.
        binding.editTextIntroduction.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    companion object {
        /**
         * Used only as the maximum shown in the counter.
         */
        const val MAX_LENGTH = 100
    }
}
