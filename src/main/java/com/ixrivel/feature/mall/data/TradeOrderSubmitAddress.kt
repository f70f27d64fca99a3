/*
 * Holds an order's receiver and address; every field is required, with no defaults.
 */
package com.ixrivel.feature.mall.data

data class TradeOrderSubmitAddress(
    val addressId: Long,
    val receiverName: String,
    val receiverPhone: String,
    val provinceId: String,
    val cityId: Long,
    val districtId: Long,
    val addressDetail: String,
)
