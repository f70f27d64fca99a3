/*
 * Holds a returned token and its URL, both strings defaulting to empty.
 */
package com.ixrivel.feature.mall.data

data class GuardTokenResponse(
    val token: String = "",
    val url: String = ""
)
