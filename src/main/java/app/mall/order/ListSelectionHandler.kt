/*
 * Turns a selected list position into an action from items. Items are cast to MallOrderListAction
 * when type is 0 and to SpiritMerchantListAction for any other type, and only non-null actions are
 * forwarded.
 */
package app.mall.order

import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.SpiritMerchantListAction

class ListSelectionHandler(
    private val type: Int,
    private val items: List<Any?>,
    private val onActionSelected: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // p1 must be a Number or the cast throws; a position outside items gives null, and then
        // nothing is forwarded.
        val position = (p1 as Number).toInt()
        when (type) {
            0 -> {
                val action = items.getOrNull(position) as MallOrderListAction?
                if (action != null) {
                    onActionSelected(action)
                }
            }
            else -> {
                val action = items.getOrNull(position) as SpiritMerchantListAction?
                if (action != null) {
                    onActionSelected(action)
                }
            }
        }
    }
}
