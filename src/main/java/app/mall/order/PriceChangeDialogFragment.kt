/*
 * Shows a price-change sheet with the earlier amount and the latest amount, both read from
 * arguments. The sheet cannot be closed by back or by an outside tap, so one of its two buttons
 * must be used. Each button runs its callback and then dismisses.
 */
package app.mall.order

import app.base.BaseBottomSheetFragment
import app.binding2.PriceChangeBinding
import com.ixrivel.feature_mall.R
import java.util.Locale

class PriceChangeDialogFragment :
    BaseBottomSheetFragment<PriceChangeBinding>(PriceChangeBindingInflater) {

    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null

    override fun sheetDraggable(): Boolean = false

    override fun initView() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        val args = requireArguments()
        // requireArguments throws if no bundle was set. A missing key reads as 0.0.
        val localAmount = args.getDouble(ARG_LOCAL_AMOUNT)
        val freshAmount = args.getDouble(ARG_SERVER_AMOUNT)
        // The format uses grouping and two decimals, so 1234.5 is shown as "¥1,234.50".
        binding.tvPriceDetail.text = getString(
            R.string.payment_price_no_longer_latest,
            String.format(Locale.CHINA, "¥%,.2f", localAmount)
        )
        binding.tvDialogMessage.text = getString(
            R.string.payment_price_latest,
            String.format(Locale.CHINA, "¥%,.2f", freshAmount)
        )
        // The callback runs before the dismiss. If it is null, the button only dismisses.
        binding.btnDismiss.setOnClickListener {
            onSecondaryAction?.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnPay.setOnClickListener {
            onPrimaryAction?.invoke()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_LOCAL_AMOUNT = "local_amount"
        private const val ARG_SERVER_AMOUNT = "server_amount"
    }
}
