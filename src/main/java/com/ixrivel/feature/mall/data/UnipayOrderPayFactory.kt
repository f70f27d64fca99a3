/*
 * Checks the order and payment inputs and turns them into a single-order Unipay body. Every
 * non-null result is the Unified variant, carrying the trimmed order number, channel and method
 * plus the device IP from LocalAddress.
 */
package com.ixrivel.feature.mall.data

import app.util3.LocalAddress

/** Builds the Unipay pay body for an order. */
object UnipayOrderPayFactory {

    /**
     * Returns null when `orderNo`, `channel` or `method` is blank, or when `totalAmount`
     * is not a finite positive value; callers should skip navigation to the payment page.
     */
    fun build(
        orderNo: String,
        totalAmount: Double,
        notifyUrl: String,
        expiredTime: String?,
        channel: String,
        method: String,
        title: String,
        description: String,
        userId: Long,
        subOrders: List<TradeOrderSubOrder>?,
        fallbackShopId: Long,
        orderSpecialType: Int = 0,
        currency: String = "CNY",
    ): UnipayOrderPayBody? {
        val trimmedOrderNo = orderNo.trim()
        if (trimmedOrderNo.isEmpty()) return null
        val ch = channel.trim()
        if (ch.isEmpty()) return null
        val meth = method.trim()
        if (meth.isEmpty()) return null
        // Values at or below 1e-9 count as non-positive, so 0.0 and -5.0 return null, while 0.01
        // is passed on unchanged.
        val amount = totalAmount.takeIf { !it.isInfinite() && !it.isNaN() && it > 1e-9 } ?: return null
        // A null expiredTime becomes an empty string, so the request always gets a non-null value.
        val expired = expiredTime?.trim().orEmpty()
        // notifyUrl is trimmed, but unlike the order number, channel and method, an empty value
        // does not make build return null.
        val notify = notifyUrl.trim()

        // The last four arguments are positional; orderSpecialType is sent as null when it equals
        // ORDER_SPECIAL_TYPE_NONE and as given otherwise.
        return UnipayOrderPayBody.Unified(
            request = UnipayPayRequest.of(
                vendorCode = "MIHUA",
                clientIp = LocalAddress.getLocalIpAddress(),
                userId = userId,
                bizOrderNo = trimmedOrderNo,
                title = title,
                description = description,
                channel = ch,
                method = meth,
                amount = amount,
                currency = currency,
                expiredTime = expired,
                notifyUrl = notify,
                null,
                null,
                null,
                orderSpecialType.takeIf { it != ORDER_SPECIAL_TYPE_NONE },
            ),
        )
    }
}
