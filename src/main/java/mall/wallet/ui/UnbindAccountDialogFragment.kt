/*
 * Shows a bottom sheet that asks the user to confirm unbinding. Confirm runs callback, if one is
 * set, and then dismisses; cancel only dismisses.
 */
package mall.wallet.ui

import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_mall.databinding.DialogMallWalletUnbindAccountBinding

class UnbindAccountDialogFragment : BaseBottomSheetFragment<DialogMallWalletUnbindAccountBinding>(UnbindAccountDialogBindingInflater) {

    @JvmField
    var callback: (() -> Unit)? = null

    override fun initView() {
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    /**
     * Background behind the sheet dims at half strength.
     */
    override fun sheetDimAmount(): Float = 0.5f

    companion object
}
