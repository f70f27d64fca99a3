package com.ixrivel.feature.mall.data

import java.io.Serializable

/** 写评价所需的商品信息 */
data class WriteReviewProductPayload(
    val productId: Long,
    val shopId: Long,
    /** 订单项编号 */
    val orderItemNo: String,
    val productName: String,
    val imageUrl: String,
    val spec: String = ""
) : Serializable
