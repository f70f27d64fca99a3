/*
 * Models one product's detail page as JSON-mapped data: identity, images, sales, labels, specs and
 * SKUs, and shipping and favorite state. Shipping and favorite fields accept alternate key
 * spellings, and slider images are read through FlexibleStringListDeserializer.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ixrivel.core.model.mall.ServiceLabel

/**
 * List and text fields are nullable despite empty defaults, so a JSON null can still reach them.
 * For example, a "shipping_fee" key with value 8.5 lands in freightAmount, and a missing key
 * leaves it at 0.0.
 */
data class ProductData(
    val productId: Long,
    val shopId: Long,
    val productName: String,
    val productSubtitle: String? = null,
    val primaryImageUrl: String = "",
    @JsonAdapter(FlexibleStringListDeserializer::class)
    val sliderImageUrl: List<String>? = emptyList(),
    val videoUrl: String? = "",
    val givePointValue: Double = 0.0,
    val totalSales: Int = 0,
    val cornerTag: ServiceLabel? = null,
    val serviceLabel: List<ServiceLabel>? = emptyList(),
    val productSpec: List<ProductSpec>? = emptyList(),
    val productSku: List<ProductSku>? = emptyList(),
    val disabledSpecCombinations: List<DisabledSpecCombination>? = emptyList(),
    val prodDesc: String? = "",
    @SerializedName(value = "logisticsDesc", alternate = ["logistics_desc", "shippingDesc", "shipping_desc"])
    val logisticsDesc: String? = "",
    @SerializedName(value = "freeShippingFlag", alternate = ["free_shipping_flag"])
    val freeShippingFlag: Int = 0,
    @SerializedName(value = "freightAmount", alternate = ["freight", "shippingFee", "shipping_fee"])
    val freightAmount: Double = 0.0,
    @SerializedName(value = "isFavorite", alternate = ["favorited"])
    val isFavorite: Boolean = false,
)
