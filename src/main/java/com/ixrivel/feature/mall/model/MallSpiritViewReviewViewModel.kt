/*
 * Loads a submitted spirit review for one order and exposes it as a StateFlow of
 * SpiritViewReviewUi. load trims the order number and fetches the comment detail, then fetches the
 * order detail to attach a product name and image to each reviewed row. Rows are matched to order
 * items by order item number first, then by product id, and all scores pass through
 * normalizeSpiritReviewScore. Each load result replaces the whole state, on success or error.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.SpiritProductCommentDetailData
import com.ixrivel.feature.mall.data.SpiritProductCommentDetailItem
import com.ixrivel.feature.mall.data.effectiveShopGroups
import com.ixrivel.feature.mall.data.normalizeSpiritReviewScore
import com.ixrivel.feature.mall.data.spiritDetailItems
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.mall.repository.MallRepository

class MallSpiritViewReviewViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    /**
     * Starts with isLoading true, so the state reads as loading until the first load result
     * arrives.
     */
    private val _ui = MutableStateFlow(SpiritViewReviewUi(isLoading = true))
    val ui: StateFlow<SpiritViewReviewUi> = _ui.asStateFlow()

    /**
     * Any non-success result yields an empty list, so the review still shows, with names falling
     * back to a dash and empty image URLs.
     */
    private suspend fun loadOrderItemsForDisplay(orderNo: String): List<OrderItem> {
        return when (val od = mallHomeRepository.fetchOrderDetail(orderNo)) {
            is Resource.Success -> {
                val d = od.data
                val spirit = d.spiritDetailItems()
                // Fall back to the items of all shop groups when there are no spirit-specific items
                spirit.ifEmpty { d.effectiveShopGroups().flatMap { it.items } }
            }
            else -> emptyList()
        }
    }

    fun load(orderNo: String) {
        val no = orderNo.trim()
        if (no.isEmpty()) {
            // Sets a non-null error message without fetching, unlike the null error that a started
            // load sets.
            _ui.value = SpiritViewReviewUi(isLoading = false, errorMessage = "")
            return
        }
        launch(false, false) {
            // Keeps earlier fields and only flips loading and clears the error, until the state
            // below replaces everything.
            _ui.value = _ui.value.copy(isLoading = true, errorMessage = null)
            when (val detailRes = mallHomeRepository.getProductCommentDetail(no)) {
                is Resource.Success -> {
                    val detail = detailRes.data
                    // The order detail is fetched only after the comment detail succeeds, in the
                    // same coroutine.
                    val orderItems = loadOrderItemsForDisplay(no)
                    val ui = detail.toViewReviewUi(orderItems)
                    _ui.value = ui
                }
                is Resource.Error -> {
                    // A null message becomes an empty string after trimming.
                    val msg = detailRes.msg?.trim().orEmpty()
                    _ui.value = SpiritViewReviewUi(isLoading = false, errorMessage = msg)
                }
                // Loading leaves the state as set above, still loading.
                Resource.Loading -> Unit
            }
        }
    }

    private fun SpiritProductCommentDetailData.toViewReviewUi(
        orderItems: List<OrderItem>,
    ): SpiritViewReviewUi {
        // associateBy keeps the last item for each key, and null numbers or ids all share one key,
        // so a row with an empty number or id is not looked up by it.
        val byOrderItemNo = orderItems.associateBy { it.orderItemNo.orEmpty() }
        val byProductId = orderItems.associateBy { it.productId.orEmpty() }
        // Example: a row whose orderItemNo A1 is missing from the order falls back to its
        // productId; if both miss, oi is null.
        val products = items.map { row ->
            val oi = row.orderItemNo?.takeIf { it.isNotEmpty() }?.let { byOrderItemNo[it] }
                ?: row.productId?.takeIf { it.isNotEmpty() }?.let { byProductId[it] }
            row.toProductUi(oi)
        }
        return SpiritViewReviewUi(
            isLoading = false,
            serviceScore = normalizeSpiritReviewScore(spiritServiceScore),
            deliveryScore = normalizeSpiritReviewScore(deliveryServiceScore),
            products = products,
        )
    }

    private fun SpiritProductCommentDetailItem.toProductUi(orderItem: OrderItem?): SpiritViewReviewProductUi {
        val name = orderItem?.productName.orEmpty().ifEmpty { "—" }
        val img = orderItem?.primaryImageUrl.orEmpty()
        return SpiritViewReviewProductUi(
            productName = name,
            imageUrl = img,
            score = normalizeSpiritReviewScore(productScore),
            content = content.orEmpty(),
        )
    }
}
