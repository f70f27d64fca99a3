/*
 * Bottom sheet over ContractInstitutionBinding that shows initialText in etInput. It routes the
 * close and confirm buttons to InputDialogClickListener with codes 0 and 1, and holds onConfirm
 * for callers.
 */
package app.mall.spirit

import android.view.WindowManager
import app.base.BaseBottomSheetFragment
import app.binding2.ContractInstitutionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as f_2

/**
 * 输入框式底部弹窗。
 */
class TextInputSheet :
    BaseBottomSheetFragment<ContractInstitutionBinding>(ContractInstitutionInflater) {

    @JvmField var onConfirm: ((String) -> Unit)? = null
    /**
     * Set this before the sheet is shown, because initView copies it into the field once.
     */
    var initialText: String = ""

    override fun onCreateBottomSheetDialog(dialog: f_2) {
        // 键盘弹起时调整窗口大小
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onShowBottomSheet(sheetDialog: f_2) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(
            sheetDialog,
            binding.root,
            binding.layoutFooter,
            false
        )
    }

    override fun sheetDimAmount(): Float = 0.45f

    override fun initView() {
        binding.btnClose.setOnClickListener(InputDialogClickListener(this, 0))
        binding.etInput.setText(initialText)
        // Places the cursor at the end of the text; the length used is 0 when the text is empty or
        // null.
        binding.etInput.setSelection(binding.etInput.text?.length ?: 0)
        binding.btnConfirm.setOnClickListener(InputDialogClickListener(this, 1))
    }
}
