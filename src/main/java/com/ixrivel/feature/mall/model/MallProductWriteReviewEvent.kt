/*
 * Outcome of submitting a review, where a failure's message may be null.
 */
package com.ixrivel.feature.mall.model

sealed interface MallProductWriteReviewEvent {
    data object Success : MallProductWriteReviewEvent
    data class Failed(val message: String?) : MallProductWriteReviewEvent
}
