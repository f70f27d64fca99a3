/*
 * Edits a private-space group's name and returns it to the caller. initView loads the group info
 * to learn the edit rights and fills the field with the trimmed name from the intent. The save
 * button is enabled only while the trimmed input differs from that name. save only asks the view
 * model to rename once the state shows rights granted and resolved. The helpers started in
 * initObserver close the screen, on success through finishWithValue.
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
import app.privatespace.group.EditNameActivityBase
import app.privatespace.group.EditNameLauncher
import app.privatespace.group.EditNameLifecycleCoroutine
import app.privatespace.group.GroupNameWatcher
import widget.setOnBackClick
import widget.setOnRightActionClick
import widget.setRightActionEnabled

@Route(path = "/im/private_space_group_edit_name_activity")
class PrivateSpaceGroupEditNameActivity :
    EditNameActivityBase() {
    val viewModel: PrivateGroupInfoViewModel by viewModels()

    private var groupId: Long = 0L
    private var labelId: Long = 0L
    /**
     * Trimmed when read, so it can be compared directly with the trimmed currentValue.
     */
    private var initialValue: String = ""

    private val textWatcher = GroupNameWatcher(this)

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.topBar, binding.root)
        groupId = intent.getLongExtra("groupId", 0L)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        initialValue = intent.getStringExtra("groupName").orEmpty().trim()

        // Always loads in private-space mode, unlike the introduction screen, which takes the mode
        // from the intent.
        viewModel.loadGroupInfo(groupId = groupId, labelId = labelId, isPrivateSpace = true)

        val toolbar = binding.topBar
        toolbar.setOnBackClick { finish() }
        setTitle(R.string.im_private_space_edit_group_name_title)
        toolbar.setOnRightActionClick { save() }

        binding.etGroupName.setText(initialValue)
        binding.etGroupName.setSelection(binding.etGroupName.text?.length ?: 0)
        // Attached after the prefill, so the setText above does not trigger it.
        binding.etGroupName.addTextChangedListener(textWatcher)

        refreshCounter()
        refreshSaveState()
    }

    fun currentValue(): String = binding.etGroupName.text?.toString().orEmpty().trim()

    /**
     * The "groupFieldType" extra tells the caller which group field the returned value belongs to.
     */
    fun finishWithValue(value: String) {
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("groupFieldType", "groupName")
                .putExtra("groupName", value),
        )
        finish()
    }

    fun refreshCounter() {
        val length = binding.etGroupName.text?.length ?: 0
        // Shows the untrimmed length against a fixed limit of 10.
        binding.tvLimit.text = getString(R.string.im_announcement_edit_count, length, 10)
    }

    fun refreshSaveState() {
        binding.topBar.setRightActionEnabled(currentValue() != initialValue)
    }

    /**
     * canEdit is checked first. While it is false, save returns without a message even if
     * permissions are not yet resolved, and the loading toast appears only when editing is allowed
     * but permissions are still unresolved.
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
        viewModel.updateGroupName(currentValue())
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Re-evaluates the save button on every state emission, although the result depends only
        // on the input and initialValue.
        lifecycleScope.launch { viewModel.state.collect { refreshSaveState() } }
        // Closes with a toast once the group turns out not to be editable.
        lifecycleScope.launch { EditNameLauncher(this@PrivateSpaceGroupEditNameActivity).launch() }
        // A success closes with the input as read at success time, not a copy of the value that was
        // sent; a failure is toasted.
        lifecycleScope.launch { EditNameLifecycleCoroutine(this@PrivateSpaceGroupEditNameActivity) }
    }

    override fun onDestroy() {
        binding.etGroupName.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }
}
