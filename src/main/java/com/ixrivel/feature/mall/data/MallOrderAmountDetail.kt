package com.ixrivel.feature.mall.data

/**
 * 订单金额拆解（商品金额 / 运费 / 订单优惠 / 实付款）。
 */
data class MallOrderAmountDetail(
    /** 商品金额 */
    val goodsTotal: Double,
    /** 运费 */
    val freight: Double,
    /** 订单优惠（来自 [OrderDetailData.couponAmount]） */
    val couponDiscount: Double,
    /** 实付款 */
    val payable: Double,
) {
    /** 优惠合计（当前仅订单优惠） */
    val totalDiscount: Double
        get() = couponDiscount.coerceAtLeast(0.0)
}
