/*
 * Describes one after-sale type option with its amount cap and availability.
 */
package com.ixrivel.feature.mall.model

data class AfterSaleTypeOption(
    val type: Int,
    val name: String,
    val subtitle: String,
    val maxAmount: Double,
    val enabled: Boolean,
    val disableReason: String
)
