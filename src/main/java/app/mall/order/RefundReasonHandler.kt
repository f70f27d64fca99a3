/*
 * Holds one order's refund parameters and submits them, together with the reason string it
 * receives, through the activity's applyRefund.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

class RefundReasonHandler(
    private val activity: MallOrderDetailActivity,
    private val orderNo: String,
    private val refundType: String,
    private val amount: Double,
) : (String) -> Unit {
    override fun invoke(reason: String) {
        activity.viewModel.applyRefund(orderNo, refundType, amount, reason)
    }
}
