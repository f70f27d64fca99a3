/*
 * Copies a cart with shop names and item strings passed through gsonSafe.
 */
@file:JvmName("CartDataKt")

package com.ixrivel.feature.mall.data

import helpers.gsonSafe

/** 将购物车及其商品中的字符串字段转为 Gson 安全值。 */
fun CartData.withGsonSafeStrings(): CartData =
    copy(
        shopGroups = shopGroups.map { g ->
            g.copy(
                shopName = g.shopName.gsonSafe(),
                items = g.items.map { it.withGsonSafeStrings() },
            )
        },
    )

/**
 * Only these four fields change, and a null service label list becomes empty.
 */
fun CartItem.withGsonSafeStrings(): CartItem =
    copy(
        productName = productName.gsonSafe(),
        primaryImageUrl = primaryImageUrl.gsonSafe(),
        specText = specText.gsonSafe(),
        serviceLabel = serviceLabel ?: emptyList(),
    )
