package mall.search.ui

import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity

// kind 0 and 2 open the product detail, 1 and any other value open the shop home
class ProductItemNavigator(
    private val kind: Int,
    private val activity: MallSearchResultActivity,
) : (CategoryProductItem) -> Unit {
    /**
     * Kind is fixed at construction, so every item this instance receives goes to the same
     * destination.
     */
    override fun invoke(item: CategoryProductItem) = when (kind) {
        0 -> activity.navigateProductDetail(item)
        1 -> activity.navigateShopHome(item)
        2 -> activity.navigateProductDetail(item)
        else -> activity.navigateShopHome(item)
    }
}
