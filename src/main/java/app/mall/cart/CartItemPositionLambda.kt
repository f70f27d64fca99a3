/*
 * Forwards a value to the cart adapter together with the product's current index, looked up on
 * each call so that changes to the list are followed.
 */
package app.mall.cart

import com.ixrivel.feature.mall.adapter.spirit.MallSpiritPurchaseCartAdapter

/**
 * 把商品 id 转成当前 data 中的下标,再连同传入的值回调适配器。
 */
class CartItemPositionLambda(private val adapter: MallSpiritPurchaseCartAdapter, private val productId: String, private val mode: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val idx = adapter.data.indexOfFirst { it.id == productId }
        // Products that are no longer in the list are ignored.
        if (idx < 0) return
        when (mode) {
            0 -> adapter.uncheckIcon(idx, value)
            else -> adapter.partialCheckIcon(idx, value)
        }
    }
}
