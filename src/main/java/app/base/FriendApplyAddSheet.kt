/*
 * Shows a non-draggable bottom sheet with a message field filled from the "default_message"
 * argument, a character count, a text watcher, and cancel and confirm buttons. The window resizes
 * for the keyboard, and a compact layout is applied once the sheet shows.
 */
package app.base

import android.view.WindowManager
import app.ui2.SwitchingTextWatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.core.databinding.DialogFriendApplyAddSheetBinding

class FriendApplyAddSheet : BaseBottomSheetFragment<DialogFriendApplyAddSheetBinding>(FriendApplyAddSheetInflater()) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    var onResult: ((String?) -> Unit)? = null

    override fun sheetDimAmount(): Float = 0.5f

    override fun initView() {
        // A missing argument becomes an empty string, so the field and count start at 0.
        val defaultMessage = requireArguments().getString("default_message") ?: ""
        
        binding.etApplyAddMessage.setText(defaultMessage)
        // A null editable falls back to INITIAL_VALUE, 0, so a count is always shown.
        val length = binding.etApplyAddMessage.text?.length ?: INITIAL_VALUE
        // Puts the caret after the prefilled text so typing appends to it.
        binding.etApplyAddMessage.setSelection(length)
        binding.tvCount.text = getString(R.string.public_space_fea_170, length)

        binding.etApplyAddMessage.addTextChangedListener(SwitchingTextWatcher(1, this))

        binding.btnCancel.setOnClickListener(FilterPanelClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(FilterPanelClickListener(this, 1))
    }

    override fun sheetDraggable(): Boolean = false

    override fun onCreateBottomSheetDialog(dialog: BottomSheetDialog) {
        // With resize mode the window shrinks above the soft keyboard instead of being covered by
        // it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutActions, false)
    }
}
