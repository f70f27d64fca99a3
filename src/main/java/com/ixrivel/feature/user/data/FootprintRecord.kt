/*
 * One browsed product entry in the footprint list, mapped by Gson; shopId and primaryImageUrl
 * accept several alternate JSON keys, and clickable drives the isUnavailable extension.
 */
package com.ixrivel.feature.user.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class FootprintRecord(
    val id: Long = 0L,
    val productId: Long,
    @SerializedName("shopId", alternate = ["shop_id"])
    val shopId: Long = 0L,
    val productName: String = "",
    @SerializedName("primaryImageUrl", alternate = ["primaryImage", "imageUrl", "image_url", "productImageUrl"])
    val primaryImageUrl: String = "",
    val salePrice: BigDecimal? = null,
    val browseTime: String? = null,
    val groupLabel: String = "",
    val productStatus: Int = 0,
    val clickable: Boolean = true,
    val statusText: String = "",
)
