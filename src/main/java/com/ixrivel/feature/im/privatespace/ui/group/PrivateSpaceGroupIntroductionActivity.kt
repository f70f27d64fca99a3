package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.location2.ToastHelper
import databinding.PrivateSpaceGroupIntroductionBinding
import app.im.group.PrivateGroupInfoViewModel
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import privategroup.GroupIntroductionWatcher
import app.privatespace.group.IntroductionActivityBase
import widget.setOnBackClick
import widget.setOnRightActionClick
import widget.setRightActionEnabled
import widget.titleNormal

@Route(path = "/im/private_space_group_introduction_activity")
class PrivateSpaceGroupIntroductionActivity :
    IntroductionActivityBase<PrivateSpaceGroupIntroductionBinding>(PrivateSpaceGroupIntroductionBinding::inflate) {
    private var groupId: Long = 0L
    private var labelId: Long = 0L

    val viewModel: PrivateGroupInfoViewModel by viewModels()

    private var initialValue: String = ""

    private val textWatcher = GroupIntroductionWatcher(this)

    /**
     * canEdit is checked first, so it fails silently. Unresolved permission shows a loading
     * message.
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
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        groupId = intent.getLongExtra("groupId", 0L)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        // When absent, msgScope defaults to 1. Only 1 turns on the permission check.
        val msgScope = intent.getIntExtra("msgScope", 1)
        initialValue = intent.getStringExtra("groupSignature").orEmpty().trim()

        viewModel.loadGroupInfo(groupId = groupId, labelId = labelId, enablePermissionCheck = msgScope == 1)

        val toolbar = binding.layoutToolbar
        toolbar.setOnBackClick { finish() }
        toolbar.titleNormal(2131952738)
        toolbar.setOnRightActionClick { save() }

        binding.etInput.setText(initialValue)
        binding.etInput.setSelection(binding.etInput.text?.length ?: 0)
        binding.etInput.addTextChangedListener(textWatcher)

        refreshCounter()
        refreshSaveState()
    }

    fun currentValue(): String = binding.etInput.text?.toString().orEmpty().trim()

    /**
     * groupFieldType lets the caller tell this signature result apart from a name result.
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

    fun refreshCounter() {
        val length = binding.etInput.text?.length ?: 0
        // The count uses the untrimmed length, shown against MAX_LENGTH.
        binding.textCount.text = getString(R.string.im_announcement_edit_count, length, MAX_LENGTH)
    }

    fun refreshSaveState() {
        // Both sides are trimmed, so whitespace-only edits do not enable save.
        val enabled = currentValue() != initialValue
        binding.layoutToolbar.setRightActionEnabled(enabled)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { viewModel.state.collect { refreshSaveState() } }
        // Finishes with the current trimmed input once the update succeeds.
        lifecycleScope.launch { viewModel.updateSuccess.collect { finishWithValue(currentValue()) } }
    }

    override fun onDestroy() {
        // The watcher is detached before the base class tears down.
        binding.etInput.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    companion object {
        /**
         * This is the counter limit for the signature field.
         */
        const val MAX_LENGTH = 100
    }
}
