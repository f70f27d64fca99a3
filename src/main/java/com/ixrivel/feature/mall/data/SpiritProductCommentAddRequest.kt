/*
 * Submits the comments for one order: a spirit service score, a delivery score and one rated entry
 * per product item.
 */
package com.ixrivel.feature.mall.data

data class SpiritProductCommentAddRequest(
    val orderNo: String,
    val spiritUserId: String,
    val spiritServiceScore: Int,
    val deliveryServiceScore: Int,
    val items: List<SpiritProductCommentAddItem>
)
