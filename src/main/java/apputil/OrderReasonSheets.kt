package apputil

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.mall.order.CancelReasonSheet
import app.mall.order.SpiritRefundReasonDialog

/** Shows the spirit refund reason sheet unless it is up (status 5: pending receipt); [onReason] gets the sheet and the reason's label. */
fun showRefundReasonDialog(activity: FragmentActivity, orderStatus: Int, onReason: (DialogFragment, String) -> Unit) {
    val fm = activity.supportFragmentManager
    if (fm.findFragmentByTag("MallOrderSpiritRefundReason") != null) return
    val dialog = SpiritRefundReasonDialog()
    dialog.arguments = bundleOf("pending_receive" to (orderStatus == 5))
    dialog.onReasonSelected = { onReason(dialog, activity.getString(it.labelRes)) }
    dialog.show(fm, "MallOrderSpiritRefundReason")
}

/** Shows the spirit cancel reason sheet unless it is up; [onReason] gets the reason's label. */
fun showSpiritCancelDialog(activity: FragmentActivity, orderStatus: Int, onReason: (String) -> Unit) {
    val fm = activity.supportFragmentManager
    if (fm.findFragmentByTag("MallOrderSpiritCancelReason") != null) return
    val sheet = CancelReasonSheet()
    sheet.onReasonSelected = { onReason(activity.getString(it.labelRes)) }
    sheet.show(fm, "MallOrderSpiritCancelReason")
}
