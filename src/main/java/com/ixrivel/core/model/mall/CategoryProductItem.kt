/*
 * Describes one product entry in a mall category listing, as read from JSON by Gson. The
 * SerializedName annotations accept several alternate key spellings for the same field, so
 * snake_case and differently named payloads map onto one shape. Service and corner tags nest
 * ServiceLabel objects.
 */
package com.ixrivel.core.model.mall

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Prices use BigDecimal to keep decimal amounts exact, while points and subsidy are Double. If a
 * payload carries more than one alternate key for a field, Gson keeps the last one it reads.
 */
data class CategoryProductItem(
    val productId: Long,
    val shopId: Long,
    val productName: String,
    val shopName: String?,
    val specAttr: String?,
    @SerializedName(value = "primaryImageUrl", alternate = ["primaryImage", "imageUrl", "image_url", "productImageUrl"])
    val primaryImageUrl: String,
    val salePrice: BigDecimal,
    val originPrice: BigDecimal,
    val totalSales: Int,
    @SerializedName(value = "stockQty", alternate = ["stock_qty", "stock_quantity"])
    val stockQty: Int = 0,
    @SerializedName(value = "soldQty", alternate = ["sold_qty"])
    val soldQty: Int = 0,
    val cornerTag: ServiceLabel? = null,
    @SerializedName(value = "serviceTag", alternate = ["serviceTags", "tags"])
    val serviceLabel: List<ServiceLabel> = emptyList(),
    val jumpUrl: String,
    @SerializedName(value = "invalid", alternate = ["expired", "isInvalid", "offShelf"])
    val invalid: Boolean = false,
    @SerializedName(value = "available", alternate = ["onShelf", "productAvailable", "shelfOn"])
    val available: Boolean? = null,
    @SerializedName(value = "pointsGain", alternate = ["giftPoints", "givePointValue", "point_gain"])
    val pointsGain: Double = 0.0,
    @SerializedName(value = "subsidyAmount", alternate = ["subsidy_amount"])
    val subsidyAmount: Double? = null,
    @SerializedName(value = "showcaseItemId", alternate = ["showcase_item_id"])
    val showcaseItemId: Long = 0,
    val priceText: String,
    @SerializedName(value = "deliveryFeeType", alternate = ["delivery_fee_type"])
    val deliveryFeeType: Int = 0
)
