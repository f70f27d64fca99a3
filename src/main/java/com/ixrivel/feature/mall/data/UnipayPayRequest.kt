/*
 * Builds an immutable request for a unified payment call that callers can only create through the
 * companion factory, which normalizes the amount and the sub-order number before calling the
 * private constructor. The factory does the cleanup once, so every field read later is already in
 * its final form. Values passed to the generated copy do not go through this normalization.
 */
package com.ixrivel.feature.mall.data

import java.math.BigDecimal
import java.math.RoundingMode

data class UnipayPayRequest private constructor(
    val vendorCode: String,
    val clientIp: String,
    val userId: Long,
    val bizOrderNo: String,
    val shopId: Long? = null,
    val title: String,
    val description: String,
    val channel: String,
    val method: String,
    val amount: Double,
    val currency: String,
    val expiredTime: String,
    val notifyUrl: String,
    val allocation: Boolean? = null,
    val subOrderNo: String? = null,
    val orderSpecialType: Int? = null,
) {
    companion object {
        /**
         * 构造方法为 private，业务端只能使用此 factory 构造（或通过 copy）。
         * 金额四舍五入保留两位小数（非有限值记为 0），subOrderNo 去除首尾空白后为空则置为 null。
         */
        fun of(
            vendorCode: String,
            clientIp: String,
            userId: Long,
            bizOrderNo: String,
            title: String,
            description: String,
            channel: String,
            method: String,
            amount: Double,
            currency: String,
            expiredTime: String,
            notifyUrl: String,
            shopId: Long? = null,
            allocation: Boolean? = null,
            subOrderNo: String? = null,
            orderSpecialType: Int? = null,
        ): UnipayPayRequest {
            // BigDecimal.valueOf works from the decimal text of the double, so 12.345 becomes
            // 12.35 under HALF_UP rather than losing precision in binary. NaN or infinity would
            // make valueOf throw, so those cases are caught first and become 0.0.
            val normalizedAmount = if (amount.isFinite()) {
                BigDecimal.valueOf(amount)
                    .setScale(2, RoundingMode.HALF_UP)
                    .toDouble()
            } else {
                0.0
            }
            // For example, " A1 " becomes "A1", while an all-blank value becomes null, so an empty
            // string is never stored.
            val normalizedSubOrderNo = subOrderNo
                ?.trim()
                ?.takeIf { it.isNotEmpty() }

            // Named arguments keep the mapping correct even though the factory lists shopId after
            // the required fields while the constructor declares it after bizOrderNo.
            return UnipayPayRequest(
                vendorCode = vendorCode,
                clientIp = clientIp,
                userId = userId,
                bizOrderNo = bizOrderNo,
                shopId = shopId,
                title = title,
                description = description,
                channel = channel,
                method = method,
                amount = normalizedAmount,
                currency = currency,
                expiredTime = expiredTime,
                notifyUrl = notifyUrl,
                allocation = allocation,
                subOrderNo = normalizedSubOrderNo,
                orderSpecialType = orderSpecialType,
            )
        }
    }
}
