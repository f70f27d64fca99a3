/*
 * Opens the product detail route through ARouter and passes the item's product and shop ids as
 * long extras.
 */
package app.mall.shop

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.mall.CategoryProductItem

internal fun navigateShopHomeProduct(item: CategoryProductItem) {
    ARouter.getInstance().build("/mall/product_detail")
        .withLong("product_id", item.productId)
        .withLong("shop_id", item.shopId)
        .navigation()
}
