/*
 * Handles per-item callbacks from the order detail screen, given a source string and an OrderItem,
 * with the action chosen by type. Type 0 opens product detail, 1 adds the item to the cart, and
 * any other type starts or shows after-sale handling. Each call reads the activity's current
 * detail state at that moment. Orders with bizType 2 stay inside the activity, and the others go
 * through ARouter or UiUtils.
 */
package app.mall.order

import app.location2.ToastHelper
import text.StringUtils
import app.util3.UiUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.resolvedAftersaleNo
import com.ixrivel.feature.mall.data.toMallOrderListRow
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import com.ixrivel.feature_mall.R

class OrderItemActionHandler(
    private val activity: MallOrderDetailActivity,
    private val type: Int,
) : (String, OrderItem) -> Unit {
    override fun invoke(p1: String, p2: OrderItem) {
        handleItemAction(p1, p2)
    }

    private fun handleItemAction(source: String, item: OrderItem) {
        when (type) {
            0 -> {
                val order = (activity.viewModel.ui.value.detail)
                // For bizType 2 orders, product detail needs the item's shop group: a toast is
                // shown when no group is found, and the early return skips the ARouter route.
                if (order != null && order.bizType == 2) {
                    val group = activity.findOrderShopGroup(order, item)
                    if (group == null) {
                        ToastHelper.showMessage(activity, activity.getString(R.string.shop_group_missing))
                    } else {
                        activity.openOrderProductDetail(item, group, true)
                    }
                    return
                }
                // Both the product id and the source must parse as Long; if either fails, for
                // example a source of "abc", no navigation happens.
                val productId = StringUtils.asString(item.productId).toLongOrNull()
                if (productId != null) {
                    val shopId = StringUtils.asString(source).toLongOrNull()
                    if (shopId != null) {
                        ARouter.getInstance()
                            .build("/mall/product_detail")
                            .withLong("product_id", productId)
                            .withLong("shop_id", shopId)
                            .navigation()
                    }
                }
            }
            1 -> activity.addOrderItemToCart(source, item)
            else -> {
                // An existing after-sale number takes precedence: its detail is opened instead of
                // starting a new application.
                val aftersaleNo = item.resolvedAftersaleNo()
                if (aftersaleNo.isNotEmpty()) {
                    AfterSaleNavigator.openAfterSaleDetail(aftersaleNo, activity.viewModel.orderNo)
                    return
                }

                val order = (activity.viewModel.ui.value.detail)
                // row is the order's list row with this item as its product; it is null when no
                // detail is loaded.
                val row = order?.toMallOrderListRow(activity.viewModel.shopId)?.copy(product = item)
                // The status is the loaded order's status, and it falls back to 0 when there is no
                // detail.
                val status =
                    when {
                        order != null -> order.orderStatus
                        row != null -> row.order?.orderStatus ?: 0
                        else -> 0
                    }
                // Spirit orders (bizType 2) get the in-activity refund reason dialog; other orders
                // go to the generic after-sale application screen.
                if (order != null && order.bizType == 2) {
                    activity.showSpiritRefundReasonDialogForItem(item, row)
                } else {
                    UiUtils.startAfterSaleApply(
                        activity,
                        activity.viewModel.orderNo,
                        status,
                        item,
                        null,
                    )
                }
            }
        }
    }
}
