/*
 * Rates one ordered product within a comment submission, keyed by order item, shop and product;
 * the text may be left empty.
 */
package com.ixrivel.feature.mall.data

data class SpiritProductCommentAddItem(
    val orderItemNo: String,
    val shopId: String,
    val productId: String,
    val productScore: Int,
    val content: String = ""
)
