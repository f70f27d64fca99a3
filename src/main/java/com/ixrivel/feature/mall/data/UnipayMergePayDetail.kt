/*
 * Holds one sub-order's split-payment entry for a merged payment. The private constructor forces
 * creation through of, which fills in the 30-day settle period and the freeze flag by default and
 * stores the amount rounded to two decimals.
 */
package com.ixrivel.feature.mall.data

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 聚合支付单笔订单分账信息
 *
 * 默认策略：
 * - royaltyFreeze=true（默认）
 * - **结算延期 30 天**（settlePeriodTime="30d"，默认）
 */
data class UnipayMergePayDetail private constructor(
    /** 子订单号 */
    val subOrderNo: String,

    /** 收款方 shopId */
    val shopId: Long,

    /** 当前子订单实际分账金额（保留两位小数） */
    val amount: Double,

    /** 商品标题 */
    val title: String,

    /** 结算期 */
    val settlePeriodTime: String,

    /** 是否冻结分账 */
    val royaltyFreeze: Boolean,
) {
    companion object {
        /** 默认延期结算：30 天 */
        const val DEFAULT_SETTLE_PERIOD = "30d"

        fun of(
            subOrderNo: String,
            shopId: Long,
            amount: Double,
            title: String,
            settlePeriodTime: String = DEFAULT_SETTLE_PERIOD,
            royaltyFreeze: Boolean = true,
        ): UnipayMergePayDetail {
            // NaN or infinite amounts become 0.00 here. They never reach BigDecimal.valueOf, which
            // throws NumberFormatException for them.
            val safeAmount = if (amount.isInfinite() || amount.isNaN()) 0.00 else {
                // valueOf works from the double's shortest decimal text, so 12.345 rounds half-up
                // to 12.35 and 0.0025 becomes 0.0.
                BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toDouble()
            }
            return UnipayMergePayDetail(
                subOrderNo = subOrderNo,
                shopId = shopId,
                amount = safeAmount,
                title = title,
                settlePeriodTime = settlePeriodTime,
                royaltyFreeze = royaltyFreeze,
            )
        }
    }
}
