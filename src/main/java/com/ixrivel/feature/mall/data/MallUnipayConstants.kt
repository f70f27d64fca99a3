/*
 * Holds the vendor code that the mall side uses for payment.
 */
package com.ixrivel.feature.mall.data

/** 商城侧支付常量。 */
object MallUnipayConstants {
    const val VENDOR_CODE = "MIHUA"
}
