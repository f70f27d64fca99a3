/*
 * Shows a single-choice list of zodiac values loaded from a string array and lets the user save
 * one, either by returning it straight to the caller or by sending it as a profile update through
 * the view model. The incoming "edit_value" extra becomes the baseline: it is preselected when it
 * appears in the list, and the save button stays disabled while the selection still equals it.
 * When the field name maps to an API field, the chosen value is held in the pending fields during
 * the update, and finishing is left to the option-event handling started in initObserver.
 */
package com.ixrivel.feature.user.ui.editprofile

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.UserEditProfileViewModel
import app.user.editprofile.EditProfileFieldNames
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileOptionBinding
import app.user.editprofile.EditProfileOptionBaseActivity
import app.user.editprofile.OptionListAdapter
import app.user.editprofile.launchOptionEvents
import kotlinx.coroutines.launch

@Route(path = "/user/edit_profile_option")
class UserEditProfileOptionActivity :
    EditProfileOptionBaseActivity<ActivityUserEditProfileOptionBinding>(ActivityUserEditProfileOptionBinding::inflate) {

    companion object {
        private const val FIELD_TYPE_ZODIAC = "zodiac"
    }

    /**
     * Set only by saveAndFinish, right before the update call, and cleared together with
     * pendingFinishValue by clearPendingSave.
     */
    var pendingApiField: String? = null

    var pendingFinishValue: String? = null

    val viewModel: UserEditProfileViewModel by viewModels()

    /**
     * Trimmed incoming value, or "" when the extra is missing; refreshSaveState compares against
     * it.
     */
    private var initialSelection: String = ""

    private val localFieldType = FIELD_TYPE_ZODIAC

    /**
     * Runs on every selection change so the save button follows the current choice.
     */
    private val adapter = OptionListAdapter {
        refreshSaveState()
    }

    override fun initView() {
        setBackVisible(true)
        initialSelection = intent.getStringExtra("edit_value")?.trim().orEmpty()

        binding.tvTitle.setText(R.string.user_edit_profile_zodiac_title)
        binding.rvOptions.layoutManager = LinearLayoutManager(this)
        binding.rvOptions.adapter = adapter

        val options = loadZodiacOptions()
        val selectedOption = resolveSelectedOption(options)
        adapter.options = options
        adapter.selected = selectedOption
        // Both options and selected are assigned before this single full refresh.
        adapter.notifyDataSetChanged()

        binding.btnSave.setOnClickListener {
            saveAndFinish()
        }

        refreshSaveState()
    }

    override fun initData() {
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Finish once the pending profile update has been handled (OptionEventHandler)
        lifecycleScope.launch { launchOptionEvents(this@UserEditProfileOptionActivity) }
    }

    fun refreshSaveState() {
        // With an initial value of "x" that is not in the list, the first option is preselected
        // and differs from "x", so save starts enabled; with an empty list both sides are "" and
        // save stays disabled.
        val enabled = adapter.selected != initialSelection
        binding.btnSave.isEnabled = enabled
        binding.btnSave.alpha = if (enabled) 1f else 0.45f
    }

    private fun saveAndFinish() {
        val selectedValue = adapter.selected
        val apiField = EditProfileFieldNames.mapFieldName(localFieldType)
        // With no API mapping, no request is sent and the value goes straight back to the caller.
        if (apiField == null) {
            finishWithValue(selectedValue)
            return
        }

        pendingApiField = apiField
        pendingFinishValue = selectedValue
        viewModel.updateProfileField(apiField, selectedValue)
    }

    private fun loadZodiacOptions(): List<String> {
        return resources.getStringArray(R.array.chinese_zodiac_values).toList()
    }

    private fun resolveSelectedOption(options: List<String>): String {
        return when {
            // A blank or unlisted initial value falls back to the first option, or to "" when the
            // list is empty.
            initialSelection.isNotEmpty() && options.contains(initialSelection) -> initialSelection
            else -> options.firstOrNull().orEmpty()
        }
    }

    fun clearPendingSave() {
        pendingApiField = null
        pendingFinishValue = null
    }

    fun finishWithValue(value: String) {
        // The caller receives the field type and value under the same "edit_value" key that
        // initView reads.
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("edit_field_type", localFieldType)
                .putExtra("edit_value", value)
        )
        finish()
    }
}
