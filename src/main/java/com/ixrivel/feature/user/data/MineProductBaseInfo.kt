/*
 * Minimal product reference holding ids and an optional primary image URL.
 */
package com.ixrivel.feature.user.data

data class MineProductBaseInfo(
    val productId: Long = 0L,
    val shopId: Long = 0L,
    val primaryImageUrl: String? = null,
)
