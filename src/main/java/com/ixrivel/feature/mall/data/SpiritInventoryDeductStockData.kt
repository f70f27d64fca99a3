/*
 * Carries a delivery fee type for a stock deduction; Gson accepts either JSON key spelling and
 * leaves null when absent.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

data class SpiritInventoryDeductStockData(
    @SerializedName(value = "deliveryFeeType", alternate = ["delivery_fee_type"])
    val deliveryFeeType: Int? = null,
)
