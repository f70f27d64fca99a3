/*
 * Checks review scores, then sends either one product review or a batch of reviews for a whole
 * spirit order to MallRepository. It turns the Resource result into a MallProductWriteReviewEvent
 * on a shared flow. Both failed checks and server errors arrive as Failed: a null message means a
 * score is missing, and a server error carries its trimmed text. The checks run before any
 * coroutine starts, so input that fails them never reaches the repository.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.SpiritProductCommentAddItem
import com.ixrivel.feature.mall.data.SpiritProductCommentAddRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.mall.repository.MallRepository

/**
 * 商品评价（写评价）页：提交评分与内容，结果通过 [events] 通知 UI。
 * 另 [emitScoreRequired] 用于页面内「先选评分」提示。
 */
class MallProductWriteReviewViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    /**
     * One product line of a spirit order. A blank orderItemNo or a productScore of zero or below
     * causes the whole batch to be rejected.
     */
    data class SpiritProductCommentInput(
        val productId: String?,
        val shopId: String?,
        val orderItemNo: String,
        val productScore: Int,
        val content: String,
    )

    /**
     * With no replay, events sent before the UI starts collecting are not delivered again. The
     * small buffer lets tryEmit succeed without suspending, and once four events are waiting the
     * oldest is discarded.
     */
    private val _events = MutableSharedFlow<MallProductWriteReviewEvent>(
        replay = 0,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _events.asSharedFlow()

    fun emitScoreRequired() {
        /**
         * tryEmit is used because this runs from non-suspending code. Failed(null) is the signal
         * the page uses to show its choose-a-score prompt.
         */
        _events.tryEmit(MallProductWriteReviewEvent.Failed(null))
    }

    /**
     * orderNo：订单号；bizType 为 2 时必须提供 serviceScore
     */
    fun submitComment(
        orderNo: String,
        bizType: Int,
        productScore: Int,
        deliveryScore: Int,
        content: String,
        serviceScore: Int?,
        spiritUserId: Long?,
        shopId: String?,
        productId: String?,
        orderItemNo: String?,
    ) {
        if (productScore <= 0 || deliveryScore <= 0) {
            emitScoreRequired()
            return
        }
        // For example, bizType 2 with serviceScore null or 0 stops here, while any other bizType
        // accepts a null serviceScore.
        if (bizType == 2 && (serviceScore == null || serviceScore <= 0)) {
            emitScoreRequired()
            return
        }
        launch(showLoading = true, false) {
            when (
                val r = mallHomeRepository.submitProductComment(
                    orderNo = orderNo,
                    bizType = bizType,
                    productScore = productScore,
                    deliveryScore = deliveryScore,
                    content = content,
                    serviceScore = serviceScore,
                    spiritUserId = spiritUserId,
                    shopId = shopId,
                    productId = productId,
                    orderItemNo = orderItemNo,
                )
            ) {
                is Resource.Success -> _events.emit(MallProductWriteReviewEvent.Success)
                is Resource.Error -> _events.emit(MallProductWriteReviewEvent.Failed(r.msg?.trim()))
                // Loading is ignored, so only the final Success or Error produces an event.
                Resource.Loading -> Unit
            }
        }
    }

    /** 精灵订单多商品一次性提交评论。 */
    fun submitSpiritComments(
        orderNo: String,
        products: List<SpiritProductCommentInput>,
        deliveryScore: Int,
        serviceScore: Int,
        spiritUserId: Long,
    ) {
        if (products.isEmpty() || deliveryScore <= 0 || serviceScore <= 0) {
            emitScoreRequired()
            return
        }
        // A single bad item rejects everything. For example, scores 5 and 0 make invalid true, and
        // nothing is sent. Empty content is still allowed.
        val invalid = products.any {
            it.productScore <= 0 || it.orderItemNo.isBlank()
        }
        if (invalid || spiritUserId <= 0L) {
            emitScoreRequired()
            return
        }
        launch(showLoading = true, false) {
            when (
                val r = mallHomeRepository.addProductComment(
                    SpiritProductCommentAddRequest(
                        orderNo = orderNo,
                        spiritUserId = spiritUserId.toString(),
                        spiritServiceScore = serviceScore,
                        deliveryServiceScore = deliveryScore,
                        items = products.map {
                            // Null shop and product ids are sent as empty strings, content is
                            // trimmed, and items keep the order of products.
                            SpiritProductCommentAddItem(
                                orderItemNo = it.orderItemNo,
                                shopId = it.shopId.orEmpty(),
                                productId = it.productId.orEmpty(),
                                productScore = it.productScore,
                                content = it.content.trim(),
                            )
                        },
                    ),
                )
            ) {
                is Resource.Success -> _events.emit(MallProductWriteReviewEvent.Success)
                is Resource.Error -> _events.emit(MallProductWriteReviewEvent.Failed(r.msg?.trim()))
                Resource.Loading -> Unit
            }
        }
    }
}
