/*
 * Computes the cart price breakdown from the activity subtotal, freight and coupon discount,
 * clamping each input and the payable amount at zero.
 */
@file:JvmName("MallCartPriceDetailKt")

package com.ixrivel.feature.mall.data

import app.util3.coerceAtLeastZero

/**
 * 购物车价格明细：
 *
 * - 商品总价：活动价商品小计
 * - 优惠券：传入的券优惠金额
 * - 应付：`max(0, 商品小计 + 运费 - 券优惠)`
 */
fun resolveCartPriceDetail(
    goodsActivityTotal: Double,
    freight: Double = 0.0,
    couponDiscount: Double = 0.0,
): MallCartPriceDetail {
    val goods = goodsActivityTotal.coerceAtLeastZero()
    val fr = freight.coerceAtLeastZero()
    val d = couponDiscount.coerceAtLeastZero()
    // goodsOriginTotal receives the activity subtotal; e.g. 100 + 10 − 120 gives a payable amount
    // of 0, not −10.
    return MallCartPriceDetail(
        goodsOriginTotal = goods,
        freight = fr,
        discount = d,
        payableAfterDiscount = (goods + fr - d).coerceAtLeastZero(),
    )
}
