/*
 * Wraps one confirmed order action as a no-argument function, so a dialog can hold it and run it
 * later. When invoked, it maps the stored type code to a view model call that uses the stored
 * order number.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.data.OrderInfo
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity

// confirmType selects which order call runs once the user confirms
internal class OrderActionRunnable(
    private val activity: MallSpiritOrderListActivity,
    private val order: OrderInfo,
    private val confirmType: Int,
) : () -> Unit {

    override fun invoke() {
        when (confirmType) {
            0 -> activity.viewModel.approveRefund(order.orderNo)
            1 -> activity.viewModel.acceptOrder(order.orderNo)
            2 -> activity.viewModel.deliverOrder(order.orderNo)
            3 -> activity.viewModel.startSecurityGuard(order.orderNo)
            4 -> activity.viewModel.endSecurityGuard(order.orderNo)
            else -> {
                // Any type outside 0 to 4 makes no view model call yet. It opens the guard status
                // sheet, whose confirm runs this class again with type 4, which ends the guard.
                SecurityGuardStatusSheet.show(
                    activity,
                    OrderActionRunnable(
                        activity,
                        order,
                        4
                    )
                )
            }
        }
    }
}
