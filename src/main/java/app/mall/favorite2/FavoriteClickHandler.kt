/*
 * Click callback for favorite lists. With PRODUCT_CLICK it opens product detail through ARouter,
 * passing the product and shop IDs. Any other kind treats the value as ShopData and opens the shop
 * home.
 */
package app.mall.favorite2

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.data.ShopData

/**
 * 商品点击跳转详情，或店铺点击跳转店铺首页。单一 invoke 按 kind 分派。
 */
class FavoriteClickHandler(
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            PRODUCT_CLICK -> {
                // The value must match the kind; a wrong type throws ClassCastException.
                val item = value as CategoryProductItem
                ARouter.getInstance().build("/mall/product_detail")
                    .withLong("product_id", item.productId)
                    .withLong("shop_id", item.shopId)
                    .navigation()
            }
            else -> {
                val shop = value as ShopData
                val shopId = shop.shopId
                // A shop ID of 0 or below skips navigation without any feedback.
                if (shopId > 0L) {
                    ARouter.getInstance().build("/mall/shop_home")
                        .withLong("shop_id", shopId)
                        .navigation()
                }
            }
        }
    }

    companion object {
        const val PRODUCT_CLICK = 0
        const val SHOP_CLICK = 1
    }
}
