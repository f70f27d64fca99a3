/*
 * Wraps one cancel action for an order list row as a no-argument callback. The two public
 * constructors differ only in parameter order, and that order selects the kind passed to the
 * private constructor.
 */
package app.mall.order

import app.emojipicker.ActionHandler
import app.location2.ToastHelper
import app.util3.CheckUtils
import app.util3.toStringOrEmpty
import com.ixrivel.feature.mall.data.MallOrderListRow

/**
 * 订单列表撤单回调：按 kind 分发不同的撤单流程
 *
 * @param kind 0 → 订单号为空时提示，否则弹出撤单确认；
 *             1 → 直接调用 viewModel.cancelOrder
 */
class OrderCancelAction private constructor(
    private val kind: Int,
    private val fragment: MallOrderListFragment,
    private val row: MallOrderListRow
) : () -> Unit {

    /**
     * Row-first argument order selects kind 0, the path that checks the order number and shows the
     * confirmation dialog.
     */
    constructor(row: MallOrderListRow, fragment: MallOrderListFragment) : this(0, fragment, row)

    /**
     * Fragment-first argument order selects kind 1. Any kind other than 0 takes the direct-cancel
     * branch.
     */
    constructor(fragment: MallOrderListFragment, row: MallOrderListRow) : this(1, fragment, row)

    override fun invoke() {
        perform()
    }

    private fun perform() {
        when (kind) {
            0 -> {
                val orderNo = row.order.orderNo.toStringOrEmpty()
                // Only an empty string is rejected here. A whitespace-only order number still goes
                // on to the dialog.
                if (orderNo.length == 0) {
                    ToastHelper.showMessage(fragment.requireContext(), fragment.getString(2131953953))
                    return
                }
                CheckUtils.showSpiritCancelDialog(fragment.requireActivity(), ActionHandler(21, fragment, orderNo))
            }
            else -> {
                // Passes the raw row.order.orderNo rather than the converted string, together with
                // the timeRange value read at the moment of the click.
                fragment.mViewModel.cancelOrder(MallOrderListFragment.Companion.resolveUserId(), fragment.sharedViewModel.timeRange.value, row.order.orderNo)
            }
        }
    }
}
