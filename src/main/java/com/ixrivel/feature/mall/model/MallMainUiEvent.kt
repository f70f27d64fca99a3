/*
 * Sealed set of events for the mall main screen: home load outcomes, category product page
 * results, search hint and badge values, and merchant entry navigation or messages. Because the
 * interface is sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.feature.mall.data.MallHomeData

sealed interface MallMainUiEvent {
    data class HomeLoaded(val data: MallHomeData) : MallMainUiEvent
    /**
     * Unlike HomeFailed, this failure still carries a MallHomeData alongside the message.
     */
    data class HomeRefreshFailed(
        val data: MallHomeData,
        val message: String,
    ) : MallMainUiEvent
    data class HomeFailed(val message: String) : MallMainUiEvent

    /**
     * First-page results carry both a primary and a sub index, while CategoryMoreLoaded and both
     * failure events carry only the primary index.
     */
    data class CategoryFirstLoaded(
        val primaryIndex: Int,
        val subIndex: Int,
        val data: CategoryProductData,
    ) : MallMainUiEvent

    data class CategoryMoreLoaded(
        val primaryIndex: Int,
        val data: CategoryProductData,
    ) : MallMainUiEvent

    data class CategoryFirstFailed(val primaryIndex: Int) : MallMainUiEvent
    data class CategoryMoreFailed(val primaryIndex: Int) : MallMainUiEvent

    data class SearchHintLoaded(val hint: String?) : MallMainUiEvent
    data class CartSkuCountLoaded(val skuCount: Int) : MallMainUiEvent
    data class AvailableCouponBadgeLoaded(val hasAvailable: Boolean) : MallMainUiEvent

    data object NavigateMerchantProfile : MallMainUiEvent
    data object NavigateMerchantOnboard : MallMainUiEvent
    data class ShowMerchantEntryFailed(val message: String) : MallMainUiEvent
    data class ShowMerchantApplyPending(val message: String) : MallMainUiEvent
}
