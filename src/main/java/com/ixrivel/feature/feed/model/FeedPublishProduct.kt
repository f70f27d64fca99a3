/*
 * Holds one product as plain immutable values; its price is kept as text, not a number.
 */
package com.ixrivel.feature.feed.model

data class FeedPublishProduct(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val priceYuan: String,
)
