/*
 * Routes a row event to the adapter: type 0 sends the row and its action to clickListener, any
 * other type calls confirmListener.
 */
package app.constants

import com.ixrivel.feature.mall.adapter.order.MallOrderListAdapter
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.MallOrderListRow

class OrderListRowLambda(
    private val adapter: MallOrderListAdapter,
    private val row: MallOrderListRow,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (type) {
            0 -> adapter.clickListener?.invoke(row, param as MallOrderListAction)
            else -> adapter.confirmListener?.invoke(row)
        }
    }
}
