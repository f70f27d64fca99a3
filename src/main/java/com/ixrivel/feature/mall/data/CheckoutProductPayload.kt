/*
 * Holds one checkout product line as an immutable value; only imageRes, title and spec lack
 * defaults.
 */
package com.ixrivel.feature.mall.data

import com.ixrivel.core.model.mall.ServiceLabel

/**
 * serviceLabel is nullable but defaults to an empty list, and quantity starts at 1.
 */
data class CheckoutProductPayload(
    val cartId: String? = null,
    val productId: Long = 0L,
    val skuId: Long = 0L,
    val imageRes: Int,
    val imageUrl: String? = null,
    val title: String,
    val spec: String,
    val cornerTag: ServiceLabel? = null,
    val serviceLabel: List<ServiceLabel>? = emptyList(),
    val activityPrice: Double = 0.0,
    val originPrice: Double = 0.0,
    val quantity: Int = 1,
    val givePointValue: Double = 0.0,
    val rewardPoints: Double = 0.0,
    val weight: Double = 0.0,
)
