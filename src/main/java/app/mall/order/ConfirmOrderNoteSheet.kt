/*
 * Shows an order-note bottom sheet where the user edits a note of up to 50 characters and hands it
 * back through a callback. The caller sets noteText and callback before the view is built.
 * initView seeds the field and keeps the count label current through updateCounter. On confirm,
 * initView passes the text to callback and dismisses. The window resizes for the soft keyboard.
 */
package app.mall.order

import android.text.InputFilter
import android.view.WindowManager
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature_mall.databinding.DialogMallConfirmOrderNoteBinding
import java.util.Locale

/**
 * 订单备注底部弹窗，键盘弹出时调整布局大小
 */
class ConfirmOrderNoteSheet : BaseBottomSheetFragment<DialogMallConfirmOrderNoteBinding>(ConfirmOrderNoteInflater) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * This is read only in initView, so it must be set before the view is created; later changes
     * do not reach the field.
     */
    var noteText: String = ""
    var callback: ((String) -> Unit)? = null

    override fun sheetDimAmount(): Float = 0.45f

    override fun sheetDraggable(): Boolean = true

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutActions, false)
    }

    override fun initView() {
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        // 限制 50 字
        binding.etNote.filters = arrayOf(InputFilter.LengthFilter(50))
        binding.etNote.setText(noteText)
        // This puts the cursor after the seeded text; for an empty note the position is 0.
        binding.etNote.setSelection(binding.etNote.text?.length ?: 0)
        updateCounter()
        binding.etNote.doAfterTextChanged { updateCounter() }
        binding.btnConfirm.setOnClickListener {
            // The note goes back to the caller before the sheet closes.
            callback?.invoke(binding.etNote.text?.toString().orEmpty())
            dismissAllowingStateLoss()
        }
    }

    fun updateCounter() {
        val n = binding.etNote.text?.length ?: 0
        // This shows, for example, 12/50 after twelve characters; the 50 matches the length filter
        // set in initView.
        binding.tvCount.text = String.format(Locale.getDefault(), "%d/%d", n, 50)
    }

    override fun onDestroyView() {
        // The callback is cleared with the view so the sheet stops holding the caller's lambda,
        // and it stays null if the view is rebuilt.
        callback = null
        super.onDestroyView()
    }
}
