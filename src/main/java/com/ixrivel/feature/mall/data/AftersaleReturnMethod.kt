/*
 * Integer codes for the two return methods, used when AftersaleType.requiresReturnMethod is true.
 */
package com.ixrivel.feature.mall.data

/**
 * 退货（退货退款/换货）退货方式。
 */
object AftersaleReturnMethod {
    const val SELF_SHIP = 1
    const val DOOR_PICKUP = 2
}
