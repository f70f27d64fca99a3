/*
 * Builds the merged payment request, which carries several UnipayMergePayDetail entries under one
 * business order number. Only of can construct it. It stamps the current Unix time in seconds
 * unless a time is given, turns allocation on by default, and rounds totalAmount with the same
 * two-decimal half-up rule the details use. totalAmount is not compared with the sum of the detail
 * amounts, and details is stored as passed, even when empty.
 */
package com.ixrivel.feature.mall.data

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 合单支付请求参数
 *
 * 通过 details 区分多个子订单的分账信息。
 *
 * 默认：
 * - allocation=true
 * - 时间戳取当前秒级时间
 */
data class UnipayMergePayRequest private constructor(
    /** 秒级时间戳 */
    val time: Long,
    /** 业务订单号 */
    val bizOrderNo: String,
    /** 支付渠道 */
    val channel: String,
    /** 支付方式 */
    val method: String,
    /** 总金额（保留两位小数） */
    val totalAmount: Double,
    /** 币种 */
    val currency: String,
    /** 各分账子订单 */
    val details: List<UnipayMergePayDetail>,
    /** 异步通知 URL */
    val notifyUrl: String,
    /** 支付超时时间 */
    val expiredTime: String,
    /** 全局分账开关（默认 true） */
    val allocation: Boolean,
) {
    companion object {
        /**
         * The default time truncates milliseconds, so 1234999 ms gives 1234 s.
         */
        fun of(
            bizOrderNo: String,
            channel: String,
            method: String,
            totalAmount: Double,
            currency: String,
            details: List<UnipayMergePayDetail>,
            notifyUrl: String,
            expiredTime: String,
            time: Long = System.currentTimeMillis() / 1000,
            allocation: Boolean = true,
        ): UnipayMergePayRequest = UnipayMergePayRequest(
            time = time,
            bizOrderNo = bizOrderNo,
            channel = channel,
            method = method,
            totalAmount = if (totalAmount.isInfinite() || totalAmount.isNaN()) 0.00 else {
                // Non-finite totals have already become 0.00, so here 99.995 rounds half-up to
                // 100.0.
                BigDecimal.valueOf(totalAmount).setScale(2, RoundingMode.HALF_UP).toDouble()
            },
            currency = currency,
            details = details,
            notifyUrl = notifyUrl,
            expiredTime = expiredTime,
            allocation = allocation,
        )
    }
}
