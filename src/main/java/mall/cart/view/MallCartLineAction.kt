/*
 * Maps a cart-line callback with group and line indexes to a MallCartActivity action picked by
 * kind: 0 toggles the product and 1 removes the line, both after committing pending quantity
 * input, while any other kind opens product detail.
 */
package mall.cart.view

import com.ixrivel.feature.mall.ui.cart.MallCartActivity
import kotlin.jvm.internal.Lambda

class MallCartLineAction(
    private val activity: MallCartActivity,
    private val kind: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit
{
    fun dispatch(groupIndex: Int, lineIndex: Int) = when (kind) {
        0 -> {
            activity.commitPendingQtyInput()
            activity.toggleProduct(groupIndex, lineIndex)
        }
        1 -> {
            activity.commitPendingQtyInput()
            activity.removeCartLineAt(groupIndex, lineIndex)
        }
        else -> {
            activity.navigateToProductDetail(groupIndex, lineIndex)
        }
    }
    // Both arguments must be Numbers; anything else, null included, makes the cast throw.
    override fun invoke(p1: Any?, p2: Any?) {
        dispatch(
            (p1 as Number).toInt(),
            (p2 as Number).toInt()
        )
    }
}
