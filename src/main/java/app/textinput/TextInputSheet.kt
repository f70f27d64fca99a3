/*
 * Shows a bottom sheet with one text field whose title, hint, initial text, length figure and
 * empty-input rule come from fragment arguments. Initial setup, every edit and the keyboard-hide
 * button all go through updateCounter. It redraws the counter and uses canSubmit to enable or dim
 * the confirm button. The editor action calls submit, which rechecks canSubmit, passes the trimmed
 * text to onSubmit and then dismisses the sheet.
 */
package app.textinput

import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.core.view.isVisible
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceTextInputSheetBinding

class TextInputSheet : BaseBottomSheetFragment<DialogPrivateSpaceTextInputSheetBinding>(TextInputSheetInflater) {

    /**
     * Assigned by the caller. If it is null, submit still dismisses the sheet but delivers no
     * text.
     */
    var onSubmit: ((String) -> Unit)? = null

    /**
     * Throws if the sheet was created without arguments; missing keys give empty text, empty input
     * refused and a max length of 24.
     */
    val args: TextInputSheetConfig by lazy {
        TextInputSheetConfig(
            requireArguments().getString("title") ?: "",
            requireArguments().getString("hint") ?: "",
            requireArguments().getBoolean("confirm_empty_allowed", false),
            requireArguments().getInt("max_length", 24),
            requireArguments().getString("initial_value") ?: "",
        )
    }

    // Refreshes the counter and the confirm button after every edit
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            updateCounter()
        }
    }

    override fun initView() {
        binding.title.text = args.title
        binding.editText.hint = args.hint
        binding.editText.setText(args.initialValue)
        // Places the cursor after the initial text, or at 0 when the field is empty.
        binding.editText.setSelection(binding.editText.text?.length ?: 0)
        binding.editText.addTextChangedListener(textWatcher)
        binding.close.setOnClickListener(DismissClickListener(this, 0))
        binding.keyboardHide.setOnClickListener {
            hideKeyboardByInputMethodService()
            updateCounter()
        }
        binding.confirm.setOnClickListener(DismissClickListener(this, 2))
        binding.editText.setOnEditorActionListener { _, _, _ ->
            submit()
            true
        }
        // Runs once so the counter and the button reflect the initial value before any edit.
        updateCounter()
    }

    override fun onCreateBottomSheetDialog(dialog: BottomSheetDialog) {
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the field stays
        // visible.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutActions, false)
    }

    override fun sheetDraggable(): Boolean = false

    override fun sheetAppearanceLightNavigationBars(): Boolean = false

    fun canSubmit(): Boolean {
        // Trimming first means whitespace-only input counts as empty: "  " fails unless
        // confirmEmptyAllowed is set.
        val text = binding.editText.text?.toString()?.trim().orEmpty()
        return args.confirmEmptyAllowed || text.isNotEmpty()
    }

    fun updateCounter() {
        val text = binding.editText.text?.toString().orEmpty()
        // Counts the untrimmed text, so two spaces show as 2 even though canSubmit rejects them.
        val count = text.length
        // The maximum length is only displayed here; this method does not limit the input.
        binding.tvCounter.text = getString(2131953302, count, args.maxLength)
        binding.tvCounter.isVisible = true
        binding.ivClear.isVisible = false
        val enabled = canSubmit()
        binding.confirm.isEnabled = enabled
        // A disabled confirm button is drawn at 45% opacity.
        binding.confirm.alpha = if (enabled) 1f else 0.45f
    }

    fun submit() {
        if (!canSubmit()) {
            return
        }
        // Delivers the trimmed text, so leading and trailing spaces never reach onSubmit.
        val text = binding.editText.text?.toString()?.trim().orEmpty()
        onSubmit?.invoke(text)
        dismiss()
    }

    companion object {
        const val DEFAULT_FLAG5 = 0
    }
}
