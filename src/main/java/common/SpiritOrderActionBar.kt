package common

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheetOption
import app.base.CoreShareSheetOption
import app.base.ShareChannel
import com.ixrivel.feature.mall.R
import spiritorder.SpiritActionPlacement
import util.showActionSheet as showHeaderActionSheet

/** Pads the action bar: a list card pads start/end/top, the detail bar top and bottom. */
fun prepareSpiritActionBar(bar: View, spiritOrder: Boolean, listStyle: Boolean) {
    val gap = bar.resources.getDimensionPixelSize(R.dimen.mall_spirit_order_action_gap)
    if (listStyle) bar.setPadding(gap, gap, gap, 0) else bar.setPadding(0, gap, 0, if (spiritOrder) gap else 0)
}

/** Sizes one action button to its text with the bar's padding, height and start gap. */
fun styleSpiritActionButton(button: TextView, spiritOrder: Boolean, placement: SpiritActionPlacement) {
    val params = button.layoutParams ?: return
    val res = button.resources
    button.minWidth = 0
    button.minimumWidth = 0
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
    params.height = if (spiritOrder && placement == SpiritActionPlacement.DETAIL) {
        res.getDimensionPixelSize(R.dimen.mall_detail_spirit_fee_badge_height)
    } else {
        ViewGroup.LayoutParams.WRAP_CONTENT
    }
    (params as? ViewGroup.MarginLayoutParams)?.marginStart = res.getDimensionPixelSize(R.dimen.mall_spirit_order_action_gap)
    val pad = res.getDimensionPixelSize(R.dimen.mall_spirit_order_action_pad_h)
    button.setPadding(pad, 0, pad, 0)
    button.setSingleLine(true)
    button.gravity = android.view.Gravity.CENTER
    button.layoutParams = params
}

/** Gives the visible buttons one width, that of the widest text. */
fun finishSpiritActionButtons(buttons: List<TextView>) {
    val visible = buttons.filter { it.visibility == View.VISIBLE && it.layoutParams != null }
    if (visible.size <= 1) return
    val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val widest = visible.maxOf { it.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT; it.measure(unspecified, unspecified); it.measuredWidth }
    if (widest <= 0) return
    visible.forEach { it.layoutParams = it.layoutParams.apply { width = widest } }
}

/** The header action sheet; a null [title]/[message] falls back to [headerTitle]/[headerMessage]. */
fun showActionSheet(
    activity: FragmentActivity,
    options: List<CoreBottomActionSheetOption>,
    cancelLabel: String,
    title: String?,
    message: String?,
    headerMessage: String,
    headerTitle: String,
    onSelected: (String?) -> Unit,
) = activity.showHeaderActionSheet(options, title ?: headerTitle, message ?: headerMessage, cancelLabel, onSelected)

/** The share channel sheet over [options]; the picked channel goes to [onChannel]. */
fun showShareChannelSheet(
    activity: FragmentActivity,
    options: List<CoreShareSheetOption>,
    onChannel: (ShareChannel) -> Unit,
    @Suppress("UNUSED_PARAMETER") columns: Int,
) = activity.showShareSheet(options, onChannel)
