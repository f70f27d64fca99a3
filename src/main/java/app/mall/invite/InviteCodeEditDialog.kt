/*
 * Lets the user enter or edit an invite code in a draggable bottom sheet that resizes for the
 * keyboard. initView limits the input, pre-fills it from the arguments, and wires cancel, confirm
 * and the keyboard Done action. updateSubmitState keeps confirm enabled only for non-blank text,
 * and submit hands the trimmed code to onConfirm before closing.
 */
package app.mall.invite

import android.text.InputFilter
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.ixrivel.feature_mall.databinding.DialogMallNewInviteCodeBinding

class InviteCodeEditDialog :
    BaseBottomSheetFragment<DialogMallNewInviteCodeBinding>(NewInviteCodeBindingInflater) {

    /**
     * Set by the caller before the dialog is shown; if it is still null, submit just closes the
     * dialog without reporting the code.
     */
    var onConfirm: ((String) -> Unit)? = null

    override fun sheetDraggable(): Boolean = true

    override fun sheetDimAmount(): Float = 0.5f

    override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input and buttons stay
        // visible.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutActions, false)
    }

    override fun initView() {
        binding.codeInput.filters = arrayOf(
            InputFilter.LengthFilter(8),
            // Keeps the input only when every character is a letter or digit, otherwise drops all of it.
            InputFilter { source, _, _, _, _, _ -> if (source.isNullOrEmpty() || source.all { it.isLetterOrDigit() }) source else "" },
        )

        // A missing bundle, a missing argument or a blank string all give an empty code, which
        // leaves the field empty.
        val initial = arguments?.getString(ARG_INITIAL_CODE).orEmpty().trim()
        if (initial.isNotEmpty()) {
            binding.codeInput.setText(initial)
            // setText passes through the filters, so a 10-character initial code is cut to 8.
            // Selecting 10 would then be out of range, so the cursor goes to the end of the filtered text.
            binding.codeInput.setSelection(binding.codeInput.length())
        }
        // Runs once before the text listener is attached, so the button state matches the
        // pre-filled text from the start.
        updateSubmitState()

        binding.codeInput.doAfterTextChanged {
            updateSubmitState()
        }
        binding.cancelButton.setOnClickListener(DialogClickListener(this, 0))
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 1))
        binding.codeInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }
    }

    fun updateSubmitState() {
        val code = binding.codeInput.text?.toString().orEmpty().trim()
        binding.confirmButton.isEnabled = code.isNotEmpty()
    }

    fun submit() {
        val code = binding.codeInput.text?.toString().orEmpty().trim()
        // Done on the keyboard can fire while confirm is disabled, so blank input is rejected here
        // as well.
        if (code.isEmpty()) return
        onConfirm?.invoke(code)
        dismiss()
    }

    companion object {
        private const val ARG_INITIAL_CODE = "initial_code"
        const val DEFAULT_MODE = 0
    }
}
