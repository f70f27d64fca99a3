/*
 * Display row for one cart product, holding identity, prices, points, stock and check state;
 * quantity alone is a var.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.mall.ServiceLabel

/**
 * imageRes, title, spec, quantity, productCheckKind and invalid have no defaults, so every caller
 * must supply them; the numeric ids default to zero.
 */
data class MallCartProductUi(
    val id: String = "",
    val productId: Long = 0L,
    val skuId: Long = 0L,
    val shopId: Long = 0L,
    val imageRes: Int,
    val imageUrl: String? = null,
    val title: String,
    val spec: String,
    /** 商品图片角标 */
    val cornerTag: ServiceLabel? = null,
    val serviceLabel: List<ServiceLabel> = emptyList(),
    /** 活动价 */
    val activityPrice: Double = 0.0,
    /** 划线原价 */
    val originPrice: Double = 0.0,
    var quantity: Int,
    val stockQty: Int = 0,
    val productCheckKind: MallCartProductCheckKind?,
    val invalid: Boolean,
    /** 购物车行「送积分」数额 */
    val givePointValue: Double = 0.0,
    /** 购物车行「返积分」数额 */
    val rewardPoints: Double = 0.0,
    /** 商品重量 */
    val weight: Double = 0.0,
)
