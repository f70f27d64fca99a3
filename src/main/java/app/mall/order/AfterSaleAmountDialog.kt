/*
 * A bottom sheet where the user enters a refund amount up to a cap. onCreate reads the prefill
 * value and the cap from the "current" and "max" arguments. initView wires the close button, shows
 * the cap in the title, prefills a positive current amount, and validates input on confirm. A
 * valid amount is passed to onAmountConfirmed before the sheet dismisses.
 */
package app.mall.order

import android.os.Bundle
import android.view.WindowManager
import app.base.BaseBottomSheetFragment
import app.binding2.AfterSaleAmountBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.ixrivel.feature.mall.data.formatOrderAmountYuan
import com.ixrivel.feature_mall.R

class AfterSaleAmountDialog : BaseBottomSheetFragment<AfterSaleAmountBinding>(AfterSaleAmountBindingInflater) {
    /**
     * onCreate overwrites this from the arguments, so a value set before onCreate runs does not
     * survive it.
     */
    var maxAmount: Double = 0.0
    private var currentAmount: Double = 0.0

    /**
     * When this is null, a valid confirm only dismisses the sheet.
     */
    var onAmountConfirmed: ((Double) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both values fall back to 0.0, so nothing is prefilled and every
        // positive input exceeds the cap.
        currentAmount = arguments?.getDouble("current", 0.0) ?: 0.0
        maxAmount = arguments?.getDouble("max", 0.0) ?: 0.0
    }

    override fun onCreateBottomSheetDialog(dialog: SheetDialog) {
        // Adjust-resize keeps the sheet above the keyboard while the amount is typed.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun initView() {
        binding.closeView.setOnClickListener {
            dismiss()
        }

        // 设置标题显示最大金额
        binding.titleText.text = getString(R.string.order_after_sale_refund_max, formatOrderAmountYuan(maxAmount))

        // 如果有当前值，预填充
        if (currentAmount > 0) {
            binding.amountInput.setText(formatOrderAmountYuan(currentAmount))
            // Places the cursor after the prefilled text.
            binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
        }

        binding.confirmButton.setOnClickListener {
            val input = binding.amountInput.text?.toString()?.trim()
            // Empty or non-numeric input becomes 0.0, which the next check rejects.
            val amount = input?.toDoubleOrNull() ?: 0.0
            if (amount <= 0) {
                app.location2.ToastHelper.showMessage(requireContext(), getString(R.string.order_after_sale_refund_hint))
                return@setOnClickListener
            }
            // For example, with a max of 50.0, an input of 50 passes and 50.01 shows the cap
            // message again.
            if (amount > maxAmount) {
                app.location2.ToastHelper.showMessage(requireContext(), getString(R.string.order_after_sale_refund_max, formatOrderAmountYuan(maxAmount)))
                return@setOnClickListener
            }
            onAmountConfirmed?.invoke(amount)
            dismiss()
        }
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(sheetDialog, binding.root, binding.confirmButton, false)
    }
}
