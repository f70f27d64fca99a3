package spiritui

import androidx.fragment.app.FragmentActivity
import app.common.AppHelper
import app.common.DialogHelper
import app.mall.spirit.RejectReason
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.SpiritSecurityGuardBatteryTier
import com.ixrivel.feature.mall.data.SpiritSecurityGuardGpsTier
import guard.showGuardStatusSheet
import sheet.showSecurityGuardPrompt

/** The reject reason picker; the picked reason goes to [onReason]. */
object RejectOrderDialog {
    fun show(activity: FragmentActivity, onReason: (RejectReason) -> Unit) =
        AppHelper.showRejectReasonSheet(activity, onReason)
}

/** Asks before an order is marked delivered; [onConfirm] runs only on confirm. */
object DeliverConfirmDialog {
    fun show(activity: FragmentActivity, onConfirm: () -> Unit) {
        DialogHelper.showConfirmDialog(
            activity, "MallSpiritDeliverConfirm",
            activity.getString(R.string.mall_spirit_deliver_confirm_title),
            activity.getString(R.string.mall_spirit_deliver_confirm_message),
            activity.getString(R.string.mall_spirit_dialog_confirm), activity.getString(R.string.mall_share_cancel),
            onConfirm, null, null,
        )
    }
}

/** The safety tip shown before an order is accepted; [onAccept] runs when the spirit agrees. */
object AcceptSafetyTipDialog {
    fun show(activity: FragmentActivity, onAccept: () -> Unit) {
        DialogHelper.showConfirmDialog(
            activity, "MallSpiritAcceptSafetyTip",
            activity.getString(R.string.mall_spirit_accept_safety_title),
            activity.getString(R.string.mall_spirit_accept_safety_message),
            activity.getString(R.string.mall_spirit_accept_safety_continue), activity.getString(R.string.mall_share_cancel),
            onAccept, null, null,
        )
    }
}

/** Asks before the security guard starts; [onConfirm] runs only on confirm. */
object SecurityGuardSheet {
    fun show(activity: FragmentActivity, onConfirm: () -> Unit) = showSecurityGuardPrompt(activity, onConfirm)
}

/** The security guard status: GPS and battery tiers, battery percent and delivery time. */
object SecurityGuardStatusSheet {
    fun show(
        activity: FragmentActivity,
        gpsTier: SpiritSecurityGuardGpsTier,
        batteryTier: SpiritSecurityGuardBatteryTier,
        batteryPercent: Int,
        deliveryLabel: String,
        onDetails: () -> Unit,
        onClose: () -> Unit,
    ) = showGuardStatusSheet(activity, gpsTier, batteryTier, batteryPercent, deliveryLabel, onDetails, onClose)
}
