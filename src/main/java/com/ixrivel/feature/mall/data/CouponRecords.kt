/*
 * Holds coupons decoded by Gson from the records, categories, shops or list key, plus a more-items
 * flag.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * Fields missing from the JSON keep their defaults: no more items and an empty list.
 */
data class CouponRecords(
    val hasMore: Boolean = false,
    @SerializedName(value = "records", alternate = ["categories", "shops", "list"])
    val records: List<Coupon> = emptyList(),
)
