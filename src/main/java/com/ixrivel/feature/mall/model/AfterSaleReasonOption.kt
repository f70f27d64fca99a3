/*
 * Holds one after-sale reason as a code paired with display text.
 */
package com.ixrivel.feature.mall.model

data class AfterSaleReasonOption(
    val code: String,
    val text: String
)
