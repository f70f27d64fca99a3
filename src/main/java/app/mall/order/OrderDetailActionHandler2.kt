/*
 * Maps an integer kind to one action on the order detail screen and runs it when invoked. Kinds 0
 * and 3 both post the order number to AfterSaleEventBus and refresh the view model, but in
 * opposite order. Kind 4 opens a cancel dialog whose callback is an OrderDetailActionHandler, and
 * kind 6 and every unlisted kind confirm receipt.
 */
package app.mall.order

import app.util3.CheckUtils
import com.ixrivel.feature.mall.data.canModifyOrderAddress
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import launch.ActivityLauncher

class OrderDetailActionHandler2(
    private val activity: MallOrderDetailActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        perform()
    }

    private fun perform() {
        when (kind) {
            0 -> {
                AfterSaleEventBus.post(activity.viewModel.orderNo)
                activity.viewModel.refresh(activity.resolveUserId())
            }
            1 -> {
                ActivityLauncher.open(activity)
            }
            2 -> {
                // A missing detail is mapped to orderStatus -1 before canModifyOrderAddress is
                // asked. The address screen opens only when that check returns true.
                if (canModifyOrderAddress(activity.viewModel.ui.value.detail?.orderStatus ?: -1)) {
                    activity.openModifyAddress()
                }
            }
            3 -> {
                activity.viewModel.refresh(activity.resolveUserId())
                AfterSaleEventBus.post(activity.viewModel.orderNo)
            }
            4 -> {
                // The dialog receives an OrderDetailActionHandler built with kind 4, not an
                // instance of this class.
                CheckUtils.showSpiritCancelDialog(activity, OrderDetailActionHandler(activity, 4))
            }
            5 -> {
                activity.viewModel.cancelOrder(activity.resolveUserId())
            }
            6 -> {
                activity.viewModel.confirmReceive(activity.resolveUserId())
            }
            else -> {
                activity.viewModel.confirmReceive(activity.resolveUserId())
            }
        }
    }
}
