package spiritorder

import androidx.fragment.app.FragmentActivity
import app.common.DialogHelper
import com.ixrivel.feature.mall.R

/** Explains how a spirit order runs (accept, deliver, guard). */
object SpiritOrderTipSheet {
    fun show(activity: FragmentActivity) {
        DialogHelper.showConfirmDialog(
            activity, "MallSpiritOrderTip",
            activity.getString(R.string.mall_spirit_order_tip_title),
            activity.getString(R.string.mall_spirit_order_tip_message),
            activity.getString(R.string.mall_spirit_dialog_got_it), null,
            null, null, null,
        )
    }
}
