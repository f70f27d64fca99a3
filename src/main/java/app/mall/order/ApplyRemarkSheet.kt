/*
 * Shows a bottom sheet with one text input and a remark shown as a placeholder, and hands both
 * back through onConfirm. remarkText and rawRemark are read only in initView, which trims
 * rawRemark into trimmedRemark; updatePlaceholder and updateSubmitEnabled both read that field.
 * Submit is enabled only while the trimmed input and trimmedRemark are both non-empty, and cancel,
 * pick and a successful submit all dismiss the sheet.
 */
package app.mall.order

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.base.BaseBottomSheetFragment
import app.binding2.ApplyRemarkSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

class ApplyRemarkSheet : BaseBottomSheetFragment<ApplyRemarkSheetBinding>(FillLogisticsBindingInflater) {
    var remarkText: String = ""
    var rawRemark: String = ""
    var onConfirm: ((String, String) -> Unit)? = null
    @JvmField var trimmedRemark: String = ""
    /**
     * Created as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is created; the result is ignored and only the placeholder
     * and submit state are refreshed.
     */
    val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updatePlaceholder()
        updateSubmitEnabled()
    }

    override fun initView() {
        trimmedRemark = rawRemark.trim()
        binding.trackingNoInput.setText(remarkText)
        // Puts the cursor after the prefilled text; null text gives position 0.
        binding.trackingNoInput.setSelection(binding.trackingNoInput.text?.length ?: 0)
        updatePlaceholder()
        updateSubmitEnabled()
        // Registered after setText, so the prefill does not fire it; the explicit calls above
        // cover the initial state.
        binding.trackingNoInput.doAfterTextChanged {
            updateSubmitEnabled()
        }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnPick.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnSubmit.setOnClickListener {
            val content = binding.trackingNoInput.text?.toString()?.trim() ?: ""
            val selected = trimmedRemark
            if (selected.isEmpty()) return@setOnClickListener
            onConfirm?.invoke(content, selected)
            dismissAllowingStateLoss()
        }
    }

    fun updatePlaceholder() {
        val hasPickedReason = trimmedRemark.isNotEmpty()
        binding.tvPlaceholder.text = if (hasPickedReason) trimmedRemark else getString(2131953516)
        binding.tvPlaceholder.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (hasPickedReason) 2131100605 else 2131100603
            )
        )
    }
    override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
        dialog.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(
            sheetDialog = sheetDialog,
            contentRoot = binding.root,
            safeAreaTarget = binding.btnSubmit,
            fitContentHeight = false
        )
    }
    fun updateSubmitEnabled() {
        val remark = binding.trackingNoInput.text?.toString()?.trim().orEmpty()
        // Example: input "  12 " with rawRemark "   " gives trimmedRemark "", so the button stays
        // disabled.
        binding.btnSubmit.isEnabled = remark.isNotEmpty() && trimmedRemark.isNotEmpty()
    }
    override fun sheetDimAmount(): Float = 0.5f
}
