/*
 * Wraps the order number for a token request; orderNo has no default, so callers must supply it.
 */
package com.ixrivel.feature.mall.data

data class GuardTokenRequest(
    val orderNo: String
)
