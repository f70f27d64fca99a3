/*
 * Defines a closed set of events for a favorites product list, covering page results, product
 * removal, add-to-cart preparation and its result, and paging failure. Being sealed, a `when` over
 * it can be exhaustive without an else branch.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.data.ProductData

/**
 * 收藏域事件：收起下拉刷新、加购预处理、分页结果、加购结果、翻页失败等。
 */
sealed interface MallFavoriteProductUiEvent {

    data object DismissSwipeRefresh : MallFavoriteProductUiEvent

    /**
     * Bundles one page request's whole outcome into a single event; errorToast is nullable, so it
     * may carry no message.
     */
    data class FavoritesPageDone(
        val fromSwipe: Boolean,
        val isLoadMore: Boolean,
        val success: Boolean,
        val replaceAll: Boolean,
        val items: List<CategoryProductItem>,
        val hasMore: Boolean,
        val emptyMessageRes: Int,
        val firstScreenSettled: Boolean,
        val errorToast: String?,
    ) : MallFavoriteProductUiEvent

    data class ProductRemoved(val productId: Long) : MallFavoriteProductUiEvent

    data class PrepareAddCartSpec(
        val userId: Long,
        val productData: ProductData,
    ) : MallFavoriteProductUiEvent

    /**
     * Unlike PrepareAddCartSpec, this carries no data.
     */
    data object PrepareAddCartNoSku : MallFavoriteProductUiEvent

    data class PrepareAddCartError(val message: String) : MallFavoriteProductUiEvent

    /**
     * message is nullable regardless of success, so either outcome may arrive without text.
     */
    data class AddCartDone(val success: Boolean, val message: String?) : MallFavoriteProductUiEvent

    data class LoadMoreError(val message: String?) : MallFavoriteProductUiEvent
}
