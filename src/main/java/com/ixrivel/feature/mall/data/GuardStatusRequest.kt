/*
 * Request body that carries only the token whose status is queried.
 */
package com.ixrivel.feature.mall.data

data class GuardStatusRequest(
    val token: String,
)
