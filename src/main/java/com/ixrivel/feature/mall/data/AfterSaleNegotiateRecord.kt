/*
 * Holds one negotiation entry: title and time are required, while body and images default to
 * empty.
 */
package com.ixrivel.feature.mall.data

data class AfterSaleNegotiateRecord(
    val title: String,
    val time: String,
    val body: String = "",
    val imageUrls: List<String> = emptyList()
)
