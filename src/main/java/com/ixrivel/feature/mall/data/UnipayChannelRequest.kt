/*
 * Holds a currency, defaulting to CNY, plus optional channel-type, order and pay-code filters.
 */
package com.ixrivel.feature.mall.data

data class UnipayChannelRequest(
    val currency: String = "CNY",
    val prodChannelTypes: List<Int>? = null,
    val orderNo: String? = null,
    val payCodes: List<String>? = null,
)
