/*
 * Turns a ShopInfo's string product ids into at most limit numeric ids.
 */
@file:JvmName("MineShopProductItemKt")

package com.ixrivel.feature.user.data

/**
 * Blank and non-numeric entries are dropped before take, so for example [" 12", "", "x", "7"]
 * gives [12, 7].
 */
fun ShopInfo.storeProductIds(limit: Int = 4): List<Long> {
    return productIds
        .map { id -> id.trim() }
        .filter { id -> id.isNotEmpty() }
        .mapNotNull { id -> id.toLongOrNull() }
        .take(limit)
}
