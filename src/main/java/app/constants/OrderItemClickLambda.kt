/*
 * Forwards an order item click to the adapter's onItemAction callback, passing the item's resolved
 * shop id first.
 */
package app.constants

import com.ixrivel.feature.mall.adapter.order.MallOrderDetailAdapter
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.resolveItemShopId

class OrderItemClickLambda(private val adapter: MallOrderDetailAdapter) : (
    OrderItem
) -> Unit {
    override fun invoke(item: OrderItem) {
        adapter.onItemAction?.invoke(item.resolveItemShopId(""), item)
    }
}
