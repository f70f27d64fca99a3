/*
 * Wraps either a single or a merged Unipay request, so callers can read the amount to pay without
 * checking which kind was built.
 */
package com.ixrivel.feature.mall.data

/**
 * 商城下单后的统一支付请求体（单笔 [UnipayPayRequest] 或合并 [UnipayMergePayRequest]）。
 */
sealed interface UnipayOrderPayBody {
    /** 待支付金额。 */
    val payAmount: Double

    data class Unified(val request: UnipayPayRequest) : UnipayOrderPayBody {
        override val payAmount: Double get() = request.amount
    }

    data class Merge(val request: UnipayMergePayRequest) : UnipayOrderPayBody {
        override val payAmount: Double get() = request.totalAmount
    }
}
