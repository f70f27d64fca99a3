/*
 * Adapts a one-int callback from a cart row into a CartShopAdapter call that also carries the
 * holder's position.
 */
package app.cart

/** 按 [kind] 将持有者位置（-1 时跳过）和参数转交给对应回调。*/
@Suppress("FunctionName")
class IndexDispatcher(
    private val holder: CartShopViewHolder,
    private val callbacks: CartShopAdapter,
    private val kind: Int
) : Function1<Int, Unit> {

    override fun invoke(arg1: Int) {
        // kind 0 calls onProductStepper, 1 calls onProductAdd, and any other value calls
        // onProductEdit.
        when (kind) {
            0 -> holder.position.takeIf { it != -1 }?.let { pos -> callbacks.onProductStepper(pos, arg1) }
            1 -> holder.position.takeIf { it != -1 }?.let { pos -> callbacks.onProductAdd(pos, arg1) }
            else -> holder.position.takeIf { it != -1 }?.let { pos -> callbacks.onProductEdit(pos, arg1) }
        }
    }
}
