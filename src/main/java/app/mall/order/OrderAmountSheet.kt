/*
 * A bottom sheet listing an order's goods total, freight, coupon discount and payable amount.
 * initView reads orderDetail, which must be set before the view is created. If orderDetail is null
 * or resolveAmountDetail returns null, only the close button is wired and the rows keep their
 * layout defaults.
 */
package app.mall.order

import android.view.View
import androidx.core.view.ViewCompat
import app.base.BaseBottomSheetFragment
import app.binding2.DialogMallOrderAmountDetailBinding as OrderAmountDetailBinding
import app.common.error.PaddingInsetsListener
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.formatOrderAmountYuan
import com.ixrivel.feature.mall.data.resolveAmountDetail
import com.ixrivel.feature_mall.R

class OrderAmountSheet : BaseBottomSheetFragment<OrderAmountDetailBinding>(OrderAmountDetailInflater::inflate) {

    var orderDetail: OrderDetailData? = null

    override fun sheetDimAmount() = DIM_AMOUNT

    override fun initView() {
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        orderDetail?.let { order ->
            val detail = order.resolveAmountDetail() ?: return@let
            binding.tvGoodsTotal.text = formatAmount(detail.goodsTotal)
            binding.rowFreight.visibility = View.VISIBLE
            binding.tvFreight.text = formatAmount(detail.freight)
            binding.rowCoupon.visibility = View.VISIBLE
            // Discounts at or below 0.000001 count as none, so floating-point residue such as 1e-9
            // shows as a zero amount in the other color rather than as a minus discount.
            if (detail.couponDiscount > 0.000001) {
                binding.tvCoupon.setTextColor(requireContext().getColor(R.color.ec5e449))
                binding.tvCoupon.text = getString(R.string.order_coupon_discount_minus_yuan, detail.couponDiscount.formatOrderAmountYuan())
            } else {
                binding.tvCoupon.setTextColor(requireContext().getColor(R.color.ec33f2e))
                binding.tvCoupon.text = formatAmount(0.0)
            }
            binding.tvPayable.text = formatAmount(detail.payable)
            // The starting bottom padding is read before any insets apply and is handed to the
            // listener as its base.
            val basePadB = binding.root.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, PaddingInsetsListener(basePadB, 5))
            ViewCompat.requestApplyInsets(binding.root)
        }
    }

    fun formatAmount(amount: Double): String =
        getString(2131953949, amount.formatOrderAmountYuan())

    private companion object {
        const val DIM_AMOUNT = 0.45f
    }
}
