/*
 * Edits a single text setting of a private space, either the space name or the remark, chosen by
 * the settingsFieldType extra; any other type finishes at once. The TextWatcher cuts input at
 * maxLength, then refreshes the counter, clear icon and save button. saveValue trims the text,
 * rejects names containing any character in the invalid set, and sends update params that hold
 * only the edited field. On success it returns RESULT_OK, which makes the settings screen reload.
 */
package com.ixrivel.feature.im.privatespace.ui.settings

import android.content.Intent
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.location2.ToastHelper
import insets.applyPrivateSpaceToolbarAndBottomInsets
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceSettingsTextEditBinding
import app.util3.setOnBackClickListener
import app.util3.setOnRightClickListener
import app.util3.setRightTextEnabled
import app.util3.setTitleText
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettingsUpdateParams
import kotlinx.coroutines.launch
import privatespace2.HiltBaseActivity
import privatespace2.PrivateSpaceViewModel
import privatespace2.appEvent
import privatespace2.updateSettings

@Route(path = "/im/private_space_settings_text_edit_activity")
class PrivateSpaceSettingsTextEditActivity : HiltBaseActivity() {

    val viewModel: PrivateSpaceViewModel by viewModels()
    /**
     * Assigned in initView; refreshSaveState and saveValue read it, so they must run only after
     * initView.
     */
    private lateinit var fieldType: String
    private var initialValue: String = ""
    /**
     * Starts at the remark limit and is replaced in initView by the limit for the field type.
     */
    @JvmField var maxLength: Int = MAX_SPACE_REMARK_LENGTH
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Deleting from the Editable inside afterTextChanged calls this method again for the
        // shortened text, so the return leaves the refreshes to that nested call. For example,
        // pasting 30 characters with a limit of 24 deletes 24..30, and the nested call sees 24
        // characters and refreshes.
        override fun afterTextChanged(s: Editable?) {
            if ((s?.length ?: 0) > maxLength) {
                s?.delete(maxLength, s.length)
                return
            }
            refreshCounter()
            refreshClearVisibility()
            refreshSaveState()
        }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        // A missing extra becomes an empty string, which matches neither field and takes the
        // finishing branch below.
        fieldType = intent.getStringExtra("settingsFieldType").orEmpty()
        initialValue = intent.getStringExtra("settingsFieldValue").orEmpty()
        // Both limits are 24, so every field type currently gets the same maxLength.
        maxLength = when (fieldType) {
            FIELD_SPACE_REMARK -> MAX_SPACE_REMARK_LENGTH
            FIELD_SPACE_NAME -> MAX_SPACE_NAME_LENGTH
            else -> MAX_SPACE_REMARK_LENGTH
        }
        when (fieldType) {
            FIELD_SPACE_NAME -> {
                binding.layoutToolbar.setTitleText(R.string.private_space_settings_edit_space_name)
                binding.fieldLabelView.setText(R.string.private_space_settings_space_name_label)
                binding.fieldLabelView.setTextColor(getColor(R.color.gray_33))
                binding.inputField.hint = null
                binding.tvHint.visibility = View.GONE
                binding.tvBulletHints.visibility = View.VISIBLE
                binding.tvBulletHints.setText(R.string.private_space_settings_space_name_rules)
                binding.ivClear.visibility = View.GONE
            }
            FIELD_SPACE_REMARK -> {
                binding.layoutToolbar.setTitleText(R.string.private_space_settings_edit_remark)
                binding.fieldLabelView.setText(R.string.private_space_settings_remark_label)
                binding.fieldLabelView.setTextColor(getColor(R.color.gray_33))
                binding.inputField.setHint(R.string.private_space_settings_remark_hint)
                binding.inputField.setHintTextColor(getColor(R.color.text_06))
                binding.tvHint.visibility = View.GONE
                binding.tvBulletHints.visibility = View.VISIBLE
                binding.tvBulletHints.setText(R.string.private_space_settings_space_remark_rules)
                binding.ivClear.visibility = View.GONE
            }
            else -> {
                // The return skips the listeners and text setup for an unknown field type.
                finish()
                return
            }
        }
        binding.layoutToolbar.setOnBackClickListener {
            finish()
        }
        binding.layoutToolbar.setOnRightClickListener {
            saveValue()
        }
        binding.ivClear.setOnClickListener { handleClearClick(it) }
        // The text is set before the watcher is added, so the initial value does not run the
        // watcher; the three refresh calls below do its work once. The cursor is placed at the
        // end.
        binding.inputField.setText(initialValue)
        binding.inputField.setSelection(binding.inputField.text?.length ?: 0)
        binding.inputField.addTextChangedListener(textWatcher)
        refreshCounter()
        refreshClearVisibility()
        refreshSaveState()
    }

    override fun initData() {}

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.appEvent.collect { event ->
                when (event) {
                    PrivateSpaceSettingsTextEditAppEvent.Back -> finish()
                }
            }
        }
    }

    /**
     * The watcher is removed before super.onDestroy while the binding is still in use.
     */
    override fun onDestroy() {
        binding.inputField.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    private fun handleClearClick(view: View) {
        binding.inputField.text?.clear()
    }

    /**
     * The clear icon is hidden on every refresh, whatever the text.
     */
    fun refreshClearVisibility() {
        binding.ivClear.visibility = View.GONE
    }

    /**
     * The counter shows the current length against maxLength, for example 5 and 24.
     */
    fun refreshCounter() {
        val length = binding.inputField.text?.length ?: 0
        binding.counterView.text = getString(R.string.common_input_counter, length, maxLength)
    }

    /**
     * The name needs non-empty trimmed text that differs from the trimmed initial value, while the
     * remark may be cleared. For example, with initial "Home", typing "Home " trims to "Home" and
     * leaves save disabled.
     */
    fun refreshSaveState() {
        val current = binding.inputField.text?.toString().orEmpty().trim()
        val enabled = when (fieldType) {
            FIELD_SPACE_NAME -> current.isNotEmpty() && current != initialValue.trim()
            FIELD_SPACE_REMARK -> current != initialValue.trim()
            else -> false
        }
        binding.layoutToolbar.setRightTextEnabled(enabled)
    }

    fun saveValue() {
        val value = binding.inputField.text?.toString().orEmpty().trim()
        // Only the name is checked for invalid characters; a remark may contain them.
        if (fieldType == FIELD_SPACE_NAME && containsInvalidSpaceNameChars(value)) {
            ToastHelper.showMessage(this, getString(R.string.private_space_settings_invalid_space_name))
            return
        }
        val params = when (fieldType) {
            FIELD_SPACE_NAME -> PrivateSpaceSettingsUpdateParams(spaceName = value)
            FIELD_SPACE_REMARK -> PrivateSpaceSettingsUpdateParams(spaceRemark = value)
            else -> {
                binding.layoutToolbar.setRightTextEnabled(false)
                return
            }
        }
        // Save is disabled while the request runs, so a second tap cannot send it twice, and is
        // re-enabled only if the request fails.
        binding.layoutToolbar.setRightTextEnabled(false)
        viewModel.launchWithResult(
            showLoading = true,
            block = { viewModel.updateSettings(params) },
            onError = { binding.layoutToolbar.setRightTextEnabled(true) },
            onSuccess = { setResult(RESULT_OK); finish() },
        )
    }

    /**
     * Returns true at the first character found in INVALID_SPACE_NAME_CHARS; "a/b" returns true at
     * index 1.
     */
    private fun containsInvalidSpaceNameChars(value: String): Boolean {
        for (i in 0 until value.length) {
            if (INVALID_SPACE_NAME_CHARS.contains(value[i])) {
                return true
            }
        }
        return false
    }

    companion object {
        const val FIELD_SPACE_NAME = "space_name"
        const val FIELD_SPACE_REMARK = "space_remark"

        /**
         * Lengths are compared against Editable.length, which counts UTF-16 code units, not
         * visible characters.
         */
        const val MAX_SPACE_NAME_LENGTH = 24
        const val MAX_SPACE_REMARK_LENGTH = 24
        private const val INVALID_SPACE_NAME_CHARS = "@<>/"

        /** The editor for one settings field; these extra keys are the ones initView reads. */
        @JvmStatic fun createTextEditIntent(context: Context, fieldType: String, fieldValue: String): Intent =
            Intent(context, PrivateSpaceSettingsTextEditActivity::class.java)
                .putExtra("settingsFieldType", fieldType)
                .putExtra("settingsFieldValue", fieldValue)
    }

}
