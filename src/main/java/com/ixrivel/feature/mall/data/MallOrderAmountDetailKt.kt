@file:JvmName("MallOrderAmountDetailKt")

package com.ixrivel.feature.mall.data

/** 从订单详情提取金额拆解 */
fun OrderDetailData.resolveAmountDetail(): MallOrderAmountDetail {
    val items = effectiveShopGroups().flatMap { it.items }
    val freight = resolveFreightAmountYuan()
    val paid = displayPayAmountYuan()
    val couponDiscount = couponAmount.coerceAtLeast(0.0)
    val goodsTotal = items.sumOf { it.amount.coerceAtLeast(0.0) }
    return MallOrderAmountDetail(
        goodsTotal = goodsTotal,
        freight = freight,
        couponDiscount = couponDiscount,
        payable = paid,
    )
}

/** 订单级运费（元）：优先汇总 item.freightAmount，再兜底订单根级 freightAmount */
fun OrderDetailData.resolveFreightAmountYuan(): Double {
    val fromItems = effectiveShopGroups()
        .flatMap { it.items }
        .sumOf { it.freightAmount.coerceAtLeast(0.0) }
    return when {
        fromItems > 1e-6 -> fromItems
        freightAmount > 1e-6 -> freightAmount
        else -> 0.0
    }
}
