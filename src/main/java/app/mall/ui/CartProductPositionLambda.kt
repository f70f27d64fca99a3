/*
 * Sends a quantity value for one cart product to the adapter's listeners, using the product's
 * position.
 */
package app.mall.ui

import com.ixrivel.feature.mall.adapter.cart.MallCartProductAdapter
import com.ixrivel.feature.mall.model.MallCartProductUi

internal class CartProductPositionLambda(
    private val adapter: MallCartProductAdapter,
    private val productId: String,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Any Number type is accepted and converted to Int. A null value makes the cast
                // throw.
                val newQuantity = (p1 as Number).toInt()
                // The position is looked up by id on every call, so it follows the list if rows
                // shift. An id no longer in adapter.data gives -1, and no listener is called.
                val position = adapter.data.indexOfFirst { it.id == productId }
                if (position >= 0) {
                    adapter.decreaseListener.invoke(position, newQuantity)
                }
            }

            else -> {
                // This mode keeps null as a valid value and passes it on to
                // quantityChangeListener.
                val newQuantity = p1 as Int?
                val position = adapter.data.indexOfFirst { it.id == productId }
                if (position >= 0) {
                    adapter.quantityChangeListener.invoke(position, newQuantity)
                }
            }
        }
    }
}
