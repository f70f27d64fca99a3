/*
 * Lets the user edit a remark of up to 12 characters in a draggable bottom sheet that resizes for
 * the keyboard. Cancel, confirm and the keyboard Done action are wired in initView; submit passes
 * the trimmed remark to onConfirm and closes the sheet.
 */
package app.mall.invite

import android.text.InputFilter
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.ixrivel.feature_mall.databinding.DialogMallInviteRemarkEditBinding

class RemarkEditDialog :
    BaseBottomSheetFragment<DialogMallInviteRemarkEditBinding>(RemarkEditBindingInflater) {

    /**
     * If this is left null, submit still closes the sheet but the remark is not passed anywhere.
     */
    var onConfirm: ((String) -> Unit)? = null

    override fun sheetDraggable(): Boolean = true

    override fun sheetDimAmount(): Float = 0.5f

    override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutActions, false)
    }

    override fun initView() {
        binding.remarkInput.filters = arrayOf(InputFilter.LengthFilter(12))

        val initial = arguments?.getString(ARG_INITIAL_REMARK).orEmpty().trim()
        if (initial.isNotEmpty()) {
            binding.remarkInput.setText(initial)
            // Capped at 12 because the length filter cuts longer text and a selection past the end
            // would throw; for example, a 15-character remark is cut to 12 and the cursor goes to
            // 12.
            binding.remarkInput.setSelection(initial.length.coerceAtMost(12))
        }

        binding.cancelButton.setOnClickListener(ConfirmDialogClickListener(this, 0))
        binding.confirmButton.setOnClickListener(ConfirmDialogClickListener(this, 1))
        binding.remarkInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }
    }

    fun submit() {
        // Unlike the invite-code dialog, an empty remark is still passed on rather than ignored.
        val remark = binding.remarkInput.text?.toString().orEmpty().trim()
        onConfirm?.invoke(remark)
        dismiss()
    }

    companion object {
        private const val ARG_INITIAL_REMARK = "initial_remark"
        const val DEFAULT_MODE = 0
    }
}
