package com.ixrivel.core.model

/** 商城购物车行类型。 */
object MallCartType {
    /**
     * Row type codes start at 1, and no constant uses 0.
     */
    const val NORMAL = 1            // 普通购买
    const val SPIRIT_PURCHASE = 2   // 灵魂购买
    const val BUYER_SHOWCASE = 3    // 买家秀入柜
}
