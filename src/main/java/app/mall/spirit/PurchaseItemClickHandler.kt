/*
 * Product click handler for the purchase screen. Variant 0 opens the item's detail page, and any
 * other variant adds the item to the cart, so one class can back both kinds of click.
 */
package app.mall.spirit

import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity

class PurchaseItemClickHandler(
    private val activity: MallSpiritProductPurchaseActivity,
    private val variant: Int,
) : (CategoryProductItem) -> Unit {
    override fun invoke(item: CategoryProductItem) {
        when (variant) {
            0 -> activity.navigateProductDetail(item)
            else -> activity.onAddToCart(item)
        }
    }
}
