@file:JvmName("TradeRefundBuyerApplyRequestKt")

package com.ixrivel.feature.mall.data

// Aftersale types the buyer may apply for in the given order status; empty when none is allowed.
fun allowedAftersaleTypesForOrderStatus(orderStatus: Int): List<Int> = when (orderStatus) {
    // Status 4 is the only status whose default type is not 2.
    4 -> listOf(
        1,
    )
    // List order matters: the default function takes the first entry, so type 2 here.
    5, 7 -> listOf(
        2,
        3,
    )
    else -> emptyList()
}

// First allowed type, or type 2 when the status allows none.
fun defaultAftersaleTypeForOrderStatus(orderStatus: Int): Int =
    allowedAftersaleTypesForOrderStatus(orderStatus).firstOrNull() ?: 2
