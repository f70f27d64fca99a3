/*
 * Shows a bottom sheet with cancel and confirm buttons; confirm runs a caller-supplied callback,
 * and both buttons then close the sheet. show() creates the sheet, stores the callback and adds it
 * under a fixed tag. initView wires the buttons and pads the body clear of the navigation bar.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseBottomSheetFragment
import databinding.RefundConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

/**
 * The cast is needed because INFLATER is declared as returning Any?, while its invoke returns
 * RefundConfirmBinding.
 */
class ApproveRefundConfirmDialog : BaseBottomSheetFragment<RefundConfirmBinding>(RefundConfirmBindingInflater.INFLATER as (LayoutInflater, ViewGroup?, Boolean) -> RefundConfirmBinding) {

    @JvmField
    var confirmListener: (() -> Unit)? = null

    companion object {
        fun show(activity: androidx.fragment.app.FragmentActivity, onConfirm: () -> Unit) =
            ApproveRefundConfirmDialog().also { it.confirmListener = onConfirm }
                .show(activity.supportFragmentManager, "MallSpiritApproveRefundConfirm")
    }

    override fun sheetDimAmount(): Float = 0.5f
    override fun sheetDraggable(): Boolean = true

    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        binding.btnCancer.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnConfirm.setOnClickListener {
            // The callback runs before dismissal; with a null listener, confirm behaves like
            // cancel.
            confirmListener?.invoke()
            dismissAllowingStateLoss()
        }
        // Keeps the sheet body above the navigation bar
        val layoutSheetBody = binding.layoutSheetBody
        // The base padding is read once, so every insets pass sets base plus bar height instead of
        // adding to the last result; for example 16 + 48 gives 64 each time.
        val paddingBottom = layoutSheetBody.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(layoutSheetBody) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom + navigationBars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(layoutSheetBody)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(
            sheetDialog,
            binding.root,
            binding.btnConfirm,
        )
    }
}
