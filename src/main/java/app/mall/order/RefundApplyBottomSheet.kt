/*
 * Reads a refund amount from the fragment arguments in onCreate and shows it formatted in the
 * amount label. Tapping submit hands the whole binding to onSubmit. The dialog window resizes for
 * the soft keyboard, and the shared compact layout treats the submit button as the safe-area
 * target.
 */
package app.mall.order

import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.feature.mall.data.formatOrderAmountYuan
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallOrderRefundApplyBinding

/**
 * 申请售后底部抽屉。
 *
 * 展示退款金额，用户填写内容后提交售后申请。
 */
internal class RefundApplyBottomSheet : BaseBottomSheetFragment<DialogMallOrderRefundApplyBinding>(RefundApplyBindingInflater.INFLATER) {

    /** 提交时回调 */
    var onSubmit: ((DialogMallOrderRefundApplyBinding) -> Unit)? = null
    /**
     * Stays 0.0 when the fragment has no arguments or the amount key is absent.
     */
    private var refundAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refundAmount = arguments?.getDouble(KEY_REFUND_AMOUNT, 0.0) ?: 0.0
    }

    /**
     * 处理 onCreateBottomSheetDialog 阶段逻辑。
     */
    override fun onCreateBottomSheetDialog(dialog: BottomSheetDialog) {
        dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * 处理 initView 阶段逻辑。
     */
    override fun initView() {
        binding.btnClose.setOnClickListener { dismiss() }
        binding.tvAmount.text = getString(R.string.mall_refund_reason_label_arg, formatOrderAmountYuan(refundAmount))
        // onSubmit is read at click time, so it may be assigned after initView. A null callback
        // makes the click do nothing, and the sheet is not dismissed here.
        binding.btnSubmit.setOnClickListener { onSubmit?.invoke(binding) }
    }

    /**
     * 处理 onShowBottomSheet 阶段逻辑。
     */
    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(
            sheetDialog = sheetDialog,
            contentRoot = binding.root,
            safeAreaTarget = binding.btnSubmit,
            fitContentHeight = false
        )
    }

    companion object {
        /**
         * This class only reads this key. The creator must store the amount as a Double under it.
         */
        private const val KEY_REFUND_AMOUNT = "refund_amount"
    }
}
