/*
 * Integer codes for where real-name data comes from.
 */
package com.ixrivel.feature.mall.data

object SpiritRealnameSource {
    const val OCR = 1
    const val EXISTING = 2
}
