/*
 * Describes one aftersale type offered to the buyer, with labels, an optional amount cap and an
 * enabled flag.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/**
 * Gson reads disableReason from either the disableReason or the disabledReason JSON key.
 */
data class TradeRefundBuyerAvailableTypeItem(
    val type: Int = 0,
    val name: String? = null,
    val subtitle: String? = null,
    val maxAmount: Double? = null,
    val enabled: Boolean = false,
    @SerializedName(value = "disableReason", alternate = ["disabledReason"])
    val disableReason: String? = null,
)
