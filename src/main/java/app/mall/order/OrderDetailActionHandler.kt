/*
 * Serves several order-detail callbacks as one function type, chosen by type. Type 0 shows the
 * amount sheet for an OrderDetailData, 1 and 2 handle an id string, and 3 pays with a
 * MallPaySheetResult. Any other type cancels the order using the label text of a
 * SpiritBuyerCancelReason. p1 must have the class its type expects, or the cast throws.
 */
package app.mall.order

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.data.MallPaySheetResult
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.SpiritBuyerCancelReason
import com.ixrivel.feature.mall.data.toMallOrderListRow
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

class OrderDetailActionHandler(
    private val activity: MallOrderDetailActivity,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val detail = p1 as OrderDetailData
                val dialog = OrderAmountSheet()
                dialog.orderDetail = detail
                dialog.show(activity.supportFragmentManager, "MallOrderAmountDetailDialog")
            }
            // onIdClicked checks type again to tell the delivery case (1) from the shop case (2).
            1, 2 -> onIdClicked(p1 as String)
            3 -> activity.viewModel.payOrder(
                activity.resolveUserId(),
                p1 as MallPaySheetResult,
            )
            else -> activity.viewModel.cancelOrder(
                activity.resolveUserId(),
                activity.getString((p1 as SpiritBuyerCancelReason).labelRes),
            )
        }
    }

    private fun onIdClicked(id: String) {
        when (type) {
            1 -> activity.openDeliverDetail(id)
            else -> {
                val detail = activity.viewModel.ui.value.detail
                // For a loaded order with bizType 2, the spirit home is opened from the order
                // detail, and the id argument is not used.
                if (detail != null && detail.bizType == 2) {
                    activity.navigateToSpiritHome(detail.toMallOrderListRow(activity.viewModel.shopId))
                } else {
                    // An id that is not a number, such as "abc", leads to no navigation.
                    val shopId = id.toLongOrNull()
                    if (shopId != null) {
                        ARouter.getInstance()
                            .build("/mall/shop_home")
                            .withLong("shop_id", shopId)
                            .navigation()
                    }
                }
            }
        }
    }
}
