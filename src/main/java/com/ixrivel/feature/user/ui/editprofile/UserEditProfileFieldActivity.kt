/*
 * Hosts a screen for editing one profile field (nickname, IxrivelId, height, weight or signature),
 * chosen by the "edit_field_type" intent extra. initView resolves the mode and starting text,
 * shapes the layout, and attaches a shared text watcher to whichever EditText the mode uses. While
 * typing, filterInput, refreshCounter and refreshSaveState keep the text, counter and Save button
 * in step. Save validates the trimmed text and either returns it to the caller straight away or
 * sends it through the view model, remembering it in the pending fields until launchFieldEvents
 * reacts.
 */
package com.ixrivel.feature.user.ui.editprofile

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.model.UserEditProfileViewModel
import com.ixrivel.feature.user.model.UserEditProfileUiEvent
import com.ixrivel.feature_user.databinding.ActivityUserEditProfileFieldBinding
import kotlinx.coroutines.launch
import profilefield.EditFieldMode
import app.user.editprofile.EditProfileFieldBaseActivity
import profilefield.FieldTextWatcher
import app.location2.ToastHelper
import app.user.editprofile.EditProfileFieldNames
import validation.HeightResult
import validation.NameResult
import app.text.validation.NameValidator
import validation.SignatureResult
import validation.WeightResult
import validation.YoupuIdResult
import app.user.editprofile.launchFieldEvents

@Route(path = "/user/edit_profile_field")
class UserEditProfileFieldActivity :
    EditProfileFieldBaseActivity<ActivityUserEditProfileFieldBinding>(ActivityUserEditProfileFieldBinding::inflate) {
    /**
     * Shared with registerBaseEvents and launchFieldEvents, which observe this view model's update
     * results.
     */
    val viewModel: UserEditProfileViewModel by viewModels()
    /**
     * Trimmed when read from the intent; refreshSaveState compares the current trimmed text
     * against it so Save stays disabled until the value really changes.
     */
    private var initialValue = ""
    /**
     * Set just before a server update is requested and reset by clearPendingSave; null means no
     * update is outstanding.
     */
    var pendingApiField: String? = null
    /**
     * Display text to hand back through finishWithValue once the pending update completes; for
     * height and weight this is the typed string, not the Int that was sent.
     */
    var pendingFinishValue: String? = null
    /**
     * Assigned first in initView; every mode-dependent helper and property reads it, so calling
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fieldMode: EditFieldMode

    private val textWatcher = FieldTextWatcher(this)

    override fun initView() {
        setBackVisible(true)

        // The mode must be resolved first because applyFieldUi, activeEditText and the validators
        // all branch on it.
        fieldMode = resolveFieldMode()
        initialValue = resolveInitialValue()

        applyFieldUi()
        // The initial text is bound before the watcher is attached, so setting it does not run the
        // watcher's callbacks.
        bindInitialText()

        activeEditText().addTextChangedListener(textWatcher)

        binding.tvSave.setOnClickListener { saveAndFinish() }

        // Called by hand because no watcher callback ran for the initial text, so the counter and
        // Save state would otherwise start blank or stale.
        refreshCounter()
        refreshSaveState()
    }

    override fun initData() = Unit

    override fun onDestroy() {
        // Both fields are cleared because only one received the listener depending on mode;
        // removing a listener that was never added does nothing.
        binding.etNickname.removeTextChangedListener(textWatcher)
        binding.etSignature.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { launchFieldEvents(this@UserEditProfileFieldActivity) }
    }

    private fun bindInitialText() {
        val target = activeEditText()
        target.setText(initialValue)
        // Puts the cursor after the last character; an empty field gives position 0.
        target.setSelection(target.text?.length ?: 0)
    }

    private fun applyFieldUi() {
        // Height, weight, nickname and IxrivelId all reuse the single-line nickname layout and
        // EditText; only Signature switches to its own layout.
        binding.layoutNickname.isVisible = !isSignatureMode()
        binding.layoutSignature.isVisible = isSignatureMode()

        if (!isSignatureMode()) {
            // Only Nickname and IxrivelId show the single-line counter, and the end padding of the
            // field depends on whether it is shown.
            val rightPadding = if (showsSingleLineCounter) {
                resources.getDimensionPixelSize(2131167172)
            } else {
                resources.getDimensionPixelSize(2131167173)
            }
            binding.etNickname.setPaddingRelative(
                binding.etNickname.paddingStart,
                binding.etNickname.paddingTop,
                rightPadding,
                binding.etNickname.paddingBottom
            )
            binding.tvCounter.isVisible = showsSingleLineCounter
        }

        when (fieldMode) {
            EditFieldMode.Nickname -> {
                binding.tvTitle.setText(2131955354)
                binding.tvTip.setText(2131955352)
                binding.tvTip.isVisible = true
                // Height and weight get a numeric keyboard; nickname and IxrivelId get plain text.
                binding.etNickname.inputType = InputType.TYPE_CLASS_TEXT
            }

            EditFieldMode.IxrivelId -> {
                binding.tvTitle.setText(2131955439)
                binding.tvTip.setText(2131955438)
                binding.tvTip.isVisible = true
                binding.etNickname.inputType = InputType.TYPE_CLASS_TEXT
            }

            EditFieldMode.Height -> {
                binding.tvTitle.setText(2131955345)
                binding.tvTip.setText(2131955344)
                binding.tvTip.isVisible = true
                binding.etNickname.inputType = InputType.TYPE_CLASS_NUMBER
            }

            EditFieldMode.Weight -> {
                binding.tvTitle.setText(2131955434)
                binding.tvTip.setText(2131955433)
                binding.tvTip.isVisible = true
                binding.etNickname.inputType = InputType.TYPE_CLASS_NUMBER
            }

            EditFieldMode.Signature -> {
                // Signature only sets a title; its tip view keeps whatever visibility the layout
                // gives it.
                binding.tvTitle.setText(2131955415)
            }
        }
    }

    private fun saveAndFinish() {
        // Surrounding whitespace is dropped once here, so every save path validates and submits
        // the trimmed text.
        val currentValue = currentText().trim()
        when (fieldMode) {
            EditFieldMode.Nickname -> saveNickname(currentValue)
            EditFieldMode.IxrivelId -> saveIxrivelId(currentValue)
            EditFieldMode.Height -> saveHeight(currentValue)
            EditFieldMode.Weight -> saveWeight(currentValue)
            EditFieldMode.Signature -> saveSignature(currentValue)
        }
    }

    private fun saveNickname(value: String) {
        // Checks run on the already-trimmed value; only Ok submits, and each failure shows its own
        // toast and keeps the screen open.
        when (NameValidator.validate(value)) {
            NameResult.Ok -> {
                submitValidatedValue(value)
            }

            NameResult.Empty -> {
                ToastHelper.show(this, getString(2131955348))
            }

            NameResult.InvalidCharacters -> {
                ToastHelper.show(this, getString(2131955350))
            }

            NameResult.TooLongChinese -> {
                ToastHelper.show(this, getString(2131955347))
            }

            NameResult.TooLongEnglish -> {
                ToastHelper.show(this, getString(2131955349))
            }

            NameResult.TooLongMixed -> {
                ToastHelper.show(this, getString(2131955351))
            }
        }
    }

    private fun saveIxrivelId(value: String) {
        val trimmed = value.trim()
        val result = when {
            trimmed.isEmpty() -> YoupuIdResult.Empty
            trimmed.any { !it.isLetterOrDigit() } -> YoupuIdResult.InvalidChar
            // Letters and digits only, 6 to 16 long; for example "abc12" has 5 characters and
            // fails with InvalidLength.
            trimmed.length !in 6..16 -> YoupuIdResult.InvalidLength
            else -> YoupuIdResult.Ok
        }

        if (result != YoupuIdResult.Ok) {
            ToastHelper.show(
                this,
                getString(
                    when (result) {
                        YoupuIdResult.Empty -> 2131955435
                        YoupuIdResult.InvalidChar -> 2131955436
                        YoupuIdResult.InvalidLength -> 2131955437
                        else -> return
                    }
                )
            )
            return
        }

        submitValidatedValue(value)
    }

    private fun saveHeight(value: String) {
        val trimmed = value.trim()
        val result = when {
            trimmed.isEmpty() -> HeightResult.Empty
            // Only digits are allowed, so "1.8" or "-5" is InvalidChar; "180" passes and "30" is
            // OutOfRange because it is below 50.
            trimmed.any { !it.isDigit() } -> HeightResult.InvalidChar
            else -> {
                val number = trimmed.toIntOrNull()
                when {
                    // toIntOrNull gives null for an all-digit string too large for Int, which is
                    // treated as InvalidChar rather than out of range.
                    number == null -> HeightResult.InvalidChar
                    number in 50..250 -> HeightResult.Ok
                    else -> HeightResult.OutOfRange
                }
            }
        }

        if (result != HeightResult.Ok) {
            ToastHelper.show(
                this,
                when (result) {
                    HeightResult.Empty -> getString(2131955341)
                    HeightResult.InvalidChar -> getString(2131955342)
                    // The bounds are passed as format arguments so the message shows the same 50
                    // and 250 checked above.
                    HeightResult.OutOfRange -> getString(2131955343, 50, 250)
                    else -> return
                }
            )
            return
        }

        // Safe to parse because validation accepted only digits in 50..250; the untrimmed-looking
        // value is already trimmed by saveAndFinish.
        submitValidatedIntValue(value.toInt(), value)
    }

    private fun saveWeight(value: String) {
        val trimmed = value.trim()
        val result = when {
            trimmed.isEmpty() -> WeightResult.Empty
            // Same rule as height but with the range 20..300; for example "15" is OutOfRange and
            // "70" is accepted.
            trimmed.any { !it.isDigit() } -> WeightResult.InvalidChar
            else -> {
                val number = trimmed.toIntOrNull()
                when {
                    number == null -> WeightResult.InvalidChar
                    number in 20..300 -> WeightResult.Ok
                    else -> WeightResult.OutOfRange
                }
            }
        }

        if (result != WeightResult.Ok) {
            ToastHelper.show(
                this,
                when (result) {
                    WeightResult.Empty -> getString(2131955430)
                    WeightResult.InvalidChar -> getString(2131955431)
                    WeightResult.OutOfRange -> getString(2131955432, 20, 300)
                    else -> return
                }
            )
            return
        }

        submitValidatedIntValue(value.toInt(), value)
    }

    private fun saveSignature(value: String) {
        // An empty signature passes, since only the upper limit of 50 characters is checked.
        val result = if (value.length <= 50) SignatureResult.Ok else SignatureResult.TooLong
        when (result) {
            SignatureResult.Ok -> {
                submitValidatedValue(value)
            }

            SignatureResult.TooLong -> {
                ToastHelper.show(this, getString(2131955414, 50))
            }
        }
    }

    private fun submitValidatedValue(value: String) {
        // When the local type has no API field name, the value is returned to the caller at once
        // and no server update is made.
        val apiField = EditProfileFieldNames.mapFieldName(localFieldType)
        if (apiField == null) {
            finishWithValue(value)
            return
        }
        // Pending values are stored before the request so whatever handles its result can finish
        // with them or clear them.
        pendingApiField = apiField
        pendingFinishValue = value
        viewModel.updateProfileField(apiField, value)
    }

    /**
     * Same flow as submitValidatedValue, but the server receives the Int while the caller gets
     * back the original string.
     */
    private fun submitValidatedIntValue(value: Int, finishDisplayValue: String) {
        val apiField = EditProfileFieldNames.mapFieldName(localFieldType)
        if (apiField == null) {
            finishWithValue(finishDisplayValue)
            return
        }
        pendingApiField = apiField
        pendingFinishValue = finishDisplayValue
        viewModel.updateProfileField(apiField, value)
    }

    fun finishWithValue(value: String) {
        // Uses the same extra keys this screen reads at start, so the caller can feed the result
        // straight back in.
        val resultIntent = Intent()
            .putExtra("edit_field_type", localFieldType)
            .putExtra("edit_value", value)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    fun clearPendingSave() {
        pendingApiField = null
        pendingFinishValue = null
    }

    private fun activeEditText(): EditText {
        return if (isSignatureMode()) binding.etSignature else binding.etNickname
    }

    private fun currentText(): String = activeEditText().text?.toString().orEmpty()

    fun refreshCounter() {
        val value = currentText()
        // Signature counts raw characters against a fixed limit of 50.
        if (isSignatureMode()) {
            binding.tvSignatureCounter.text = getString(
                2131955346,
                value.length,
                50
            )
            return
        }

        val currentLength = when (fieldMode) {
            // Nickname counts by NameValidator's weighted length against 24, so it may differ from
            // the plain character count.
            EditFieldMode.Nickname -> NameValidator.weightedLength(value)
            EditFieldMode.IxrivelId -> value.length
            else -> return
        }
        binding.tvCounter.text = getString(
            2131955346,
            currentLength,
            counterMax
        )
    }

    fun refreshSaveState() {
        val currentValue = currentText()
        // Untrimmed text is validated, but the comparison is on trimmed text; for example, an
        // initial "Tom" and a current "Tom " count as unchanged.
        val isEnabled = isValid(currentValue) && currentValue.trim() != initialValue.trim()
        binding.tvSave.isEnabled = isEnabled
        // A disabled Save button is dimmed to 45% opacity as well as made unclickable.
        binding.tvSave.alpha = if (isEnabled) 1f else 0.45f
    }

    fun filterInput(editable: Editable?) {
        // A null editable is ignored.
        editable ?: return
        when (fieldMode) {
            EditFieldMode.Nickname -> filterNicknameInput(editable)
            EditFieldMode.IxrivelId -> filterIxrivelIdInput(editable)
            // Three digits are enough for the largest allowed values, 250 and 300, and keep typed
            // numbers far below Int overflow.
            EditFieldMode.Height, EditFieldMode.Weight -> filterNumericInput(editable, 3)
            EditFieldMode.Signature -> filterSignatureInput(editable)
        }
    }

    private fun filterNicknameInput(editable: Editable) {
        var index = 0
        while (index < editable.length) {
            // The index only advances when a character is kept, because deleting one shifts the
            // next character into the same position.
            if (!NameValidator.isAllowedChar(editable[index])) {
                editable.delete(index, index + 1)
            } else {
                index += 1
            }
        }

        // Quick exit when the weighted length already fits, so the trimming loop only runs on
        // overflow.
        if (NameValidator.weightedLength(editable.toString()) <= counterMax) {
            return
        }

        // Drop trailing characters until the weighted length fits the limit
        while (editable.isNotEmpty() && NameValidator.weightedLength(editable.toString()) > counterMax) {
            // Characters are removed from the end one at a time and the weighted length is
            // recomputed after each, since one character's weight is not known here.
            editable.delete(editable.length - 1, editable.length)
        }
    }

    private fun filterIxrivelIdInput(editable: Editable) {
        var index = 0
        while (index < editable.length) {
            if (!editable[index].isLetterOrDigit()) {
                editable.delete(index, index + 1)
            } else {
                index += 1
            }
        }

        // counterMax for IxrivelId is 16, matching the top of the 6..16 range checked on save. The
        // 6-char minimum is not enforced while typing.
        if (editable.length > counterMax) {
            editable.delete(counterMax, editable.length)
        }
    }

    private fun filterNumericInput(editable: Editable, maxLength: Int) {
        var index = 0
        while (index < editable.length) {
            if (!editable[index].isDigit()) {
                editable.delete(index, index + 1)
            } else {
                index += 1
            }
        }

        if (editable.length > maxLength) {
            // Extra digits beyond maxLength are cut from the end; "1805" becomes "180".
            editable.delete(maxLength, editable.length)
        }
    }

    private fun filterSignatureInput(editable: Editable) {
        if (editable.length <= 50) {
            return
        }

        // Keeps the first 50 characters and drops the rest, matching the counter and save limit.
        editable.delete(50, editable.length)
    }

    private fun isValid(value: String): Boolean {
        return when (fieldMode) {
            // Each branch mirrors the checks in the matching save method, without the toasts.
            EditFieldMode.Nickname -> NameValidator.validate(value) == NameResult.Ok
            EditFieldMode.IxrivelId -> {
                val trimmed = value.trim()
                when {
                    trimmed.isEmpty() -> false
                    trimmed.any { !it.isLetterOrDigit() } -> false
                    trimmed.length !in 6..16 -> false
                    else -> true
                }
            }

            EditFieldMode.Height -> {
                val trimmed = value.trim()
                when {
                    trimmed.isEmpty() -> false
                    trimmed.any { !it.isDigit() } -> false
                    (trimmed.toIntOrNull() ?: return false).let { it !in 50..250 } -> false
                    else -> true
                }
            }

            EditFieldMode.Weight -> {
                val trimmed = value.trim()
                when {
                    trimmed.isEmpty() -> false
                    trimmed.any { !it.isDigit() } -> false
                    (trimmed.toIntOrNull() ?: return false).let { it !in 20..300 } -> false
                    else -> true
                }
            }

            EditFieldMode.Signature -> {
                // Checks the untrimmed length, while saveSignature checks the trimmed text.
                value.length <= 50
            }
        }
    }

    private fun resolveFieldMode(): EditFieldMode {
        // A missing or unrecognised type falls back to Nickname; "nickname" itself is handled by
        // that fallback.
        return when (intent.getStringExtra("edit_field_type")) {
            "height" -> EditFieldMode.Height
            "weight" -> EditFieldMode.Weight
            "ixrivel_id" -> EditFieldMode.IxrivelId
            "signature" -> EditFieldMode.Signature
            else -> EditFieldMode.Nickname
        }
    }

    private fun resolveInitialValue(): String {
        return intent.getStringExtra("edit_value")?.trim().orEmpty()
    }

    private fun isSignatureMode(): Boolean = fieldMode == EditFieldMode.Signature

    private val showsSingleLineCounter: Boolean
        get() = fieldMode == EditFieldMode.Nickname || fieldMode == EditFieldMode.IxrivelId

    private val counterMax: Int
        get() = when (fieldMode) {
            // Nickname's limit applies to the weighted length, not the raw character count.
            EditFieldMode.Nickname -> 24
            EditFieldMode.IxrivelId -> 16
            EditFieldMode.Signature -> 50
            else -> 0
        }

    private val localFieldType: String
        get() = when (fieldMode) {
            EditFieldMode.Nickname -> "nickname"
            EditFieldMode.IxrivelId -> "ixrivel_id"
            EditFieldMode.Height -> "height"
            EditFieldMode.Weight -> "weight"
            EditFieldMode.Signature -> "signature"
        }

}
