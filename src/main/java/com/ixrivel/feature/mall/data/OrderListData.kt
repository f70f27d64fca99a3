/*
 * Holds one order-list page read by Gson, where each field accepts several alternate key names;
 * resolvedOrders chooses which of the three order arrays to show.
 */
package com.ixrivel.feature.mall.data

import com.google.gson.annotations.SerializedName

/** 订单列表响应（兼容 orders / records / list） */
data class OrderListData(
    @SerializedName(value = "hasMore", alternate = ["has_more", "more"])
    val hasMore: Boolean = false,
    @SerializedName(value = "orders", alternate = ["orderList"])
    val orders: List<OrderInfo> = emptyList(),
    @SerializedName(value = "records", alternate = ["rows"])
    val records: List<OrderInfo>? = null,
    @SerializedName(value = "list", alternate = ["dataList", "items"])
    val list: List<OrderInfo>? = null,
) {
    /**
     * The longest non-empty array wins, ties keep the earlier of orders, records and list, and if
     * all are empty the result is an empty list.
     */
    fun resolvedOrders(): List<OrderInfo> =
        sequenceOf(
            orders.takeIf { it.isNotEmpty() },
            records?.takeIf { it.isNotEmpty() },
            list?.takeIf { it.isNotEmpty() },
        ).filterNotNull().maxByOrNull { it.size } ?: emptyList()
}
