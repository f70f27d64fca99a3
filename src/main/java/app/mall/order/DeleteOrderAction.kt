/*
 * A zero-argument callback that calls deleteOrder on the order detail view model. orderId fills
 * orderStatus, reason fills orderItemNo (null when empty), and force fills spiritRefunded.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

internal class DeleteOrderAction(
    val activity: MallOrderDetailActivity,
    val orderId: Int,
    val reason: String,
    val force: Boolean,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteOrder(
            orderStatus = orderId,
            orderItemNo = reason.takeIf { it.isNotEmpty() },
            spiritRefunded = force,
        )
    }
}
