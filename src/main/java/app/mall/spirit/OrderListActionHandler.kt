/*
 * Turns a click on an order row into one action, chosen by the integer type fixed at construction.
 * Some types act directly through the activity or the view model. Refund approval, accepting and
 * delivering first show a dialog and hand it an OrderActionRunnable, so the view model call runs
 * only after the user confirms.
 */
package app.mall.spirit

import app.util3.openPrivateChat
import com.ixrivel.feature.mall.data.OrderInfo
import com.ixrivel.feature.mall.data.local.MallSpiritAcceptSafetyTipPrefs
import com.ixrivel.feature.mall.data.spiritReceiverName
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity
import spiritui.AcceptSafetyTipDialog
import spiritui.DeliverConfirmDialog

// actionType selects which order action runs for the clicked order
internal class OrderListActionHandler(
    private val activity: MallSpiritOrderListActivity,
    private val actionType: Int,
) : (OrderInfo) -> Unit {

    override fun invoke(order: OrderInfo) {
        when (actionType) {
            0 -> activity.openNavigation(order)
            1 -> activity.navigateToViewReview(order)
            2 -> {
                val onConfirm = OrderActionRunnable(activity, order, 0)
                ApproveRefundConfirmDialog.show(activity, onConfirm)
            }
            3 -> activity.showSecurityGuardSheet(order.orderNo)
            4 -> activity.showSecurityGuardStatusSheet(order)
            5 -> activity.openOrderDetail(order.orderNo)
            6 -> activity.showRejectConfirmDialog(order.orderNo)
            7 -> {
                val onConfirm = OrderActionRunnable(activity, order, 1)
                // When the stored preference says not to show the safety tip, the accept runs at
                // once; otherwise the same accept waits for the tip dialog's confirm.
                if (!MallSpiritAcceptSafetyTipPrefs.shouldShowTip(activity)) {
                    onConfirm.invoke()
                } else {
                    AcceptSafetyTipDialog.show(activity, onConfirm)
                }
            }
            8 -> activity.viewModel.shipOrder(order.orderNo)
            9 -> {
                val onConfirm = OrderActionRunnable(activity, order, 2)
                DeliverConfirmDialog.show(activity, onConfirm)
            }
            10 -> activity.openPrivateChat(
                order.buyerUserId,
                order.buyerNickname,
                order.address.spiritReceiverName(),
            )
            else -> {
                // Any type outside 0 to 10 offers to call the receiver. A missing address or phone
                // becomes an empty string, so the sheet always gets a non-null value with
                // surrounding whitespace trimmed.
                val phone = order.address?.receiverPhone
                val trimmed = if (phone != null) phone.trim() else null
                activity.showCallConfirmSheet(trimmed ?: "")
            }
        }
    }
}
