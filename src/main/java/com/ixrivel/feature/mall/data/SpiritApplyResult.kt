/*
 * Pairs an apply status code with a real-name verified flag; defaults are 0 and false.
 */
package com.ixrivel.feature.mall.data

data class SpiritApplyResult(
    val applyStatus: Int = 0,
    val realnameVerified: Boolean = false,
)
