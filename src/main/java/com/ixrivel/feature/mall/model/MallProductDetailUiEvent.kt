/*
 * A sealed set of results for a product detail screen: loaded product, shop, profile, comment and
 * cart-count data, plus success or failure outcomes of the favorite, shop-follow and add-to-cart
 * actions. Because it is sealed, a when expression over it can cover every case without an else
 * branch.
 */
package com.ixrivel.feature.mall.model

import androidx.annotation.StringRes
import com.ixrivel.feature.mall.data.CommentListData
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.SpiritProfileData

sealed interface MallProductDetailUiEvent {
    data class BaseInfoLoaded(val data: ProductData) : MallProductDetailUiEvent
    /**
     * Unlike the action failures below, this carries a string resource id rather than text, so the
     * receiver must resolve it against resources before showing it.
     */
    data class BaseInfoFailed(@StringRes val messageRes: Int) : MallProductDetailUiEvent
    data class ShopInfoLoaded(val data: ShopData) : MallProductDetailUiEvent
    data class SpiritProfileLoaded(val data: SpiritProfileData) : MallProductDetailUiEvent
    data class CommentsLoaded(val data: CommentListData) : MallProductDetailUiEvent
    data class FavoriteActionSucceeded(val favorited: Boolean, val message: String) : MallProductDetailUiEvent
    data class FavoriteActionFailed(val message: String) : MallProductDetailUiEvent
    data class ShopFollowActionSucceeded(val followed: Boolean, val message: String) : MallProductDetailUiEvent
    data class ShopFollowActionFailed(val message: String) : MallProductDetailUiEvent
    data class AddCartSucceeded(val message: String) : MallProductDetailUiEvent
    data class AddCartFailed(val message: String) : MallProductDetailUiEvent
    data class CartSkuCountLoaded(val skuCount: Int) : MallProductDetailUiEvent
}
