/*
 * Edits either a group's name or its signature in one screen, picking the mode from the
 * "groupFieldType" extra: only "groupSignature" selects signature mode, and anything else,
 * including a missing extra, selects name mode. initView reads the extras, shows one of the two
 * input layouts, fills it with the trimmed starting value, attaches the shared text watcher and
 * asks the view model to load group info. refreshCounter and refreshSaveState keep the counter
 * label and the Save button in step with the visible field. save checks the permission flags in
 * the view model's state before asking it to update the field. finishWithValue returns the value
 * to the caller under a key that matches the mode.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.GroupEditFieldClickListener
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import app.location2.ToastHelper
import app.im.group.GroupEditFieldBase
import app.im.group.collectEditFieldOnStart
import app.im.group.collectEditFieldRetry
import app.im.group.GroupEditFieldTextWatcher
import app.im.group.PrivateGroupInfoViewModel
import kotlinx.coroutines.launch

@Route(path = "/im/group_edit_field_activity")
class GroupEditFieldActivity : GroupEditFieldBase() {

    companion object {
        @JvmStatic fun onFirstViewClick(activity: GroupEditFieldActivity, view: View) = activity.finish()
        @JvmStatic fun onSecondViewClick(activity: GroupEditFieldActivity, view: View) = activity.save()
        /**
         * These limits are only used by getCounterMax to fill the counter label, 10 for a name and
         * 200 for a signature.
         */
        const val NAME_MAX_LENGTH = 10

        const val SIGNATURE_MAX_LENGTH = 200
    }

    val viewModel by viewModels<PrivateGroupInfoViewModel>()
    private var groupId: Long = 0L
    private var fieldType: String = "groupName"
    /**
     * Trimmed baseline that refreshSaveState compares against. It is set once in initView.
     */
    private var initialValue: String = ""

    /**
     * One watcher instance serves both fields, but initView attaches it to only the visible one;
     * onDestroy detaches it from both.
     */
    private val textWatcher = GroupEditFieldTextWatcher(this)

    override fun isImmersionBarEnabled(): Boolean = true

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()
        groupId = intent.getLongExtra("groupId", 0L)
        fieldType = intent.getStringExtra("groupFieldType") ?: "groupName"
        // isSignatureMode reads fieldType, so fieldType must be assigned on the line above first.
        // A missing extra falls back to "" and trims to "".
        initialValue = (if (isSignatureMode) {
            intent.getStringExtra("groupSignature")
        } else {
            intent.getStringExtra("groupName")
        } ?: "").trim()

        binding.btnBack.setOnClickListener(GroupEditFieldClickListener(this, 0))
        binding.tvSave.setOnClickListener(GroupEditFieldClickListener(this, 1))

        if (isSignatureMode) {
            binding.tvTitle.text = getString(R.string.group_signature_edit_title)
            binding.layoutName.visibility = View.GONE
            binding.layoutSignature.visibility = View.VISIBLE
            binding.etSignature.hint = getString(R.string.group_signature_input_hint)
            binding.etSignature.setText(initialValue)
            // Places the caret after the prefilled text. The length falls back to 0 when the field
            // has no text.
            binding.etSignature.setSelection(binding.etSignature.text?.length ?: 0)
            binding.etSignature.addTextChangedListener(textWatcher)
        } else {
            binding.tvTitle.text = getString(R.string.group_edit_name_title)
            binding.layoutName.visibility = View.VISIBLE
            binding.layoutSignature.visibility = View.GONE
            binding.etName.hint = getString(R.string.group_edit_name_hint)
            binding.etName.setText(initialValue)
            binding.etName.setSelection(binding.etName.text?.length ?: 0)
            binding.etName.addTextChangedListener(textWatcher)
        }

        val labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        val msgScope = intent.getIntExtra("msgScope", 0)
        // Only a msgScope of exactly 1 passes true; a missing extra reads as 0 and passes false.
        viewModel.loadGroupInfo(groupId, labelId, msgScope == 1)

        // Sets the counter and the Save button before any typing. Because the field still holds
        // initialValue, Save starts disabled at alpha 0.45.
        refreshCounter()
        refreshSaveState()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectEditFieldRetry(this@GroupEditFieldActivity) }
        lifecycleScope.launch { collectEditFieldOnStart(this@GroupEditFieldActivity) }
    }

    /**
     * The result is trimmed, so edits that only add or remove outer whitespace do not count as a
     * change. For example, with initial "Team", typing "Team " still compares equal and Save stays
     * disabled.
     */
    fun currentValue(): String {
        val raw = if (isSignatureMode) {
            binding.etSignature.text?.toString().orEmpty()
        } else {
            binding.etName.text?.toString().orEmpty()
        }
        return raw.trim()
    }

    fun refreshSaveState() {
        val changed = currentValue() != initialValue
        binding.tvSave.isEnabled = changed
        binding.tvSave.alpha = if (changed) 1f else 0.45f
    }

    /**
     * Unlike currentValue, this counts the raw untrimmed length. For example, "Team " in name mode
     * passes 5 and 10 to the counter string.
     */
    fun refreshCounter() {
        val current = if (isSignatureMode) {
            binding.etSignature.text?.length ?: 0
        } else {
            binding.etName.text?.length ?: 0
        }
        val max = getCounterMax()
        val label = getString(R.string.group_edit_counter, current, max)
        if (isSignatureMode) {
            binding.tvSignatureCount.text = label
        } else {
            binding.tvNameCount.text = label
        }
    }

    /**
     * The result echoes fieldType and stores the value under "groupSignature" or "groupName", the
     * same keys the screen was opened with.
     */
    fun finishWithValue(value: String) {
        val result = Intent().apply {
            putExtra("groupFieldType", fieldType)
            if (isSignatureMode) {
                putExtra("groupSignature", value)
            } else {
                putExtra("groupName", value)
            }
        }
        setResult(RESULT_OK, result)
        finish()
    }

    fun getCounterMax(): Int = if (isSignatureMode) SIGNATURE_MAX_LENGTH else NAME_MAX_LENGTH

    private val isSignatureMode: Boolean
        get() = fieldType == "groupSignature"

    override fun onDestroy() {
        binding.etName.removeTextChangedListener(textWatcher)
        binding.etSignature.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    /**
     * Returns silently until the view model reports permissionResolved, and shows a toast when
     * canEdit is false. Otherwise it sends the trimmed value for the current mode; this method
     * itself neither closes the screen nor sets a result.
     */
    private fun save() {
        val info = viewModel.state.value
        if (!info.permissionResolved) return
        if (!info.canEdit) {
            ToastHelper.showMessage(this, getString(R.string.group_no_edit_permission))
            return
        }
        val value = currentValue()
        if (isSignatureMode) {
            viewModel.updateGroupSignature(value)
        } else {
            viewModel.updateGroupName(value)
        }
    }
}
