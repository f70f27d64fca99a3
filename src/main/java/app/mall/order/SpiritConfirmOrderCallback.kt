/*
 * Serves as a one-argument callback whose meaning is fixed by type at construction. The untyped
 * value is cast to the type that code expects, so a mismatched or null value throws
 * ClassCastException or NullPointerException before anything happens. Message-carrying types
 * funnel into handleMessage, which branches on type again.
 */
package app.mall.order

import app.location2.ToastHelper
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity

/**
 * 确认订单页 — UI 回调
 *
 * type=0: finishCheckoutAfterPayIncomplete
 *
 * type=1: 配送时间选择回调 (ScheduleSelection → 记录时间段 + selectDeliveryType(2) + 更新显示)
 *
 * 其他: ToastHelper.showMessage(msg)
 */
class SpiritConfirmOrderCallback(
    private val type: Int,
    private val activity: MallSpiritConfirmOrderActivity,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // For type 0 the string is cast only to satisfy the shared path; handleMessage
                // ignores its text.
                val msg = value as String
                handleMessage(msg)
            }
            1 -> {
                val selection = value as Selection2
                val displayText = selection.displayText
                // The three schedule fields are assigned before selectDeliveryType(2) runs, so
                // that call already sees the new time range.
                activity.selectedScheduleDisplay = displayText
                activity.selectedDeliveryTimeStart = selection.deliveryTimeStart
                activity.selectedDeliveryTimeEnd = selection.deliveryTimeEnd
                activity.selectDeliveryType(2)
                activity.binding.scheduleTv.setText(displayText)
            }
            2 -> {
                val msg = value as String
                handleMessage(msg)
            }
            else -> {
                val msg = value as String
                handleMessage(msg)
            }
        }
    }

    /**
     * Types 2 and others behave the same, each showing msg as a toast; only type 0 differs.
     */
    private fun handleMessage(msg: String) {
        when (type) {
            0 -> {
                activity.finishCheckoutAfterPayIncomplete()
            }
            2 -> {
                ToastHelper.showMessage(activity, msg)
            }
            else -> {
                ToastHelper.showMessage(activity, msg)
            }
        }
    }
}
