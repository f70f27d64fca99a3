/*
 * Declares the one-off results of the shop tab: category loading, first and further product pages,
 * and follow or unfollow actions, each as a success or failure case.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.CategoryItem
import com.ixrivel.feature.mall.data.ProductPageData

/**
 * 商店标签页的一次性 UI 事件。
 */
sealed interface MallShopHomeUiEvent {
    data class CategoriesLoaded(val items: List<CategoryItem>) : MallShopHomeUiEvent
    data class CategoriesFailed(val message: String) : MallShopHomeUiEvent
    /**
     * Product events carry primaryIndex so a result can be matched to its request. Product
     * failures carry only that index and no message.
     */
    data class ShopProductsFirstLoaded(val primaryIndex: Int, val data: ProductPageData) : MallShopHomeUiEvent
    data class ShopProductsFirstFailed(val primaryIndex: Int) : MallShopHomeUiEvent
    data class ShopProductsMoreLoaded(val primaryIndex: Int, val data: ProductPageData) : MallShopHomeUiEvent
    data class ShopProductsMoreFailed(val primaryIndex: Int) : MallShopHomeUiEvent
    data class ShopFollowActionSucceeded(val followed: Boolean, val message: String) : MallShopHomeUiEvent
    data class ShopFollowActionFailed(val message: String) : MallShopHomeUiEvent
}
