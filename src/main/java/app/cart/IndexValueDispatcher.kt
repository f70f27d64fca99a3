/*
 * Adapts a two-argument row callback into a CartShopAdapter call that also carries the holder's
 * position, with kind picking the handler.
 */
package app.cart

/** 按 [kind] 将持有者位置（-1 时跳过）和两个参数转交给对应回调；仅删除回调接受可空的第二个参数。*/
@Suppress("FunctionName")
class IndexValueDispatcher(
    private val holder: CartShopViewHolder,
    private val callbacks: CartShopAdapter,
    private val kind: Int
) : Function2<Int, Int?, Unit> {

    override fun invoke(arg1: Int, arg2: Int?) {
        // kind 0 calls onPromoClick, 1 calls onProductSelect, and any other value calls
        // onProductDelete.
        when (kind) {
            0 -> {
                // A null second argument throws NullPointerException here.
                val value = arg2!!
                holder.position.takeIf { it != -1 }?.let { pos -> callbacks.onPromoClick(pos, arg1, value) }
            }
            1 -> {
                val value = arg2!!
                holder.position.takeIf { it != -1 }?.let { pos -> callbacks.onProductSelect(pos, arg1, value) }
            }
            else -> holder.position.takeIf { it != -1 }?.let { pos -> callbacks.onProductDelete(pos, arg1, arg2) }
        }
    }
}
