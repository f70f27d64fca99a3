package app.util3

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.mall.order.ActionPopStack
import app.mall.order.OrderBottomActionViews
import orderui.OrderActionSource
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.actionsForOrderListRow
import com.ixrivel.feature.mall.data.isSpiritOrder
import com.ixrivel.feature.mall.data.labelRes
import com.ixrivel.feature.mall.data.splitOrderListActions

/**
 * Binds an order card's bottom bar: the actions the row allows under the list filter, the first
 * ones on the buttons (placed from the last button backwards), the rest behind "more".
 */
object OrderListBinder {

    fun bindOrderActions(views: OrderBottomActionViews, row: MallOrderListRow, source: OrderActionSource, onAction: (MallOrderListRow, MallOrderListAction) -> Unit) =
        bindOrderActions(views, row, null) { onAction(row, it) }

    fun bindOrderActions(
        views: OrderBottomActionViews,
        row: MallOrderListRow,
        filter: Int?,
        onAction: (MallOrderListAction) -> Unit,
    ) {
        val actions = actionsForOrderListRow(row, filter)
        val spiritOrder = row.isSpiritOrder()
        val split = splitOrderListActions(actions)
        val context = views.root.context
        // The whole bar is hidden only when there is neither a visible action nor a "more" entry.
        views.root.visibility = if (split.visible.isEmpty() && !split.showMoreEntry) View.GONE else View.VISIBLE
        val buttons = listOf(views.btnAction1, views.btnAction2, views.btnAction3)
        for (button in buttons) {
            button.visibility = View.GONE
            button.setOnClickListener(null)
        }
        split.visible.forEachIndexed { index, action ->
            val button = buttons.getOrNull(buttons.lastIndex - index) ?: return@forEachIndexed
            button.visibility = View.VISIBLE
            button.text = context.getString(action.labelRes(spiritOrder))
            // A reviewed action stays visible but dimmed and without a click.
            if (action == MallOrderListAction.REVIEWED) {
                button.isEnabled = false
                button.alpha = 0.45f
            } else {
                button.isEnabled = true
                button.alpha = 1f
                button.setOnClickListener { onAction(action) }
            }
        }
        views.tvMore.visibility = if (split.showMoreEntry) View.VISIBLE else View.GONE
        views.tvMore.setOnClickListener { anchor ->
            showOverflow(anchor, split.overflow, spiritOrder, onAction)
        }
    }

    private fun showOverflow(
        anchor: View,
        overflow: List<MallOrderListAction>,
        spiritOrder: Boolean,
        onAction: (MallOrderListAction) -> Unit,
    ) {
        val context = anchor.context
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        val popup = PopupWindow(column, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (action in overflow) {
            column.addView(TextView(context).apply {
                text = context.getString(action.labelRes(spiritOrder))
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    popup.dismiss()
                    onAction(action)
                }
            })
        }
        ActionPopStack.push(popup)
        popup.showAsDropDown(anchor)
    }
}
