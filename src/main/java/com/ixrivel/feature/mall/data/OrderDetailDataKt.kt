/*
 * Extension helpers that read display values from OrderDetailData and build a copy with updated
 * status. The totals walk effectiveShopGroups, so a flat items list and grouped shopGroups are
 * handled the same way. withCompletedStatus returns a copy and leaves the receiver unchanged.
 */
package com.ixrivel.feature.mall.data

import app.util3.coerceAtLeastZero

fun OrderDetailData.resolvedAddress(): AddressData = address ?: AddressData()

/**
 * Passes the order status, countdown, expiry time and creation time to the top-level overload.
 */
fun OrderDetailData.resolvePayExpireAtMillis(): Long? = resolvePayExpireAtMillis(orderStatus, countdownSeconds, expiredTime, createTime)

/**
 * Grouped items take priority over the flat list. The flat list is wrapped as one group, so
 * callers see only one of the two.
 */
fun OrderDetailData.effectiveShopGroups(): List<OrderShopGroup> = when {
    !shopGroups.isNullOrEmpty() -> shopGroups
    !items.isNullOrEmpty() -> listOf(OrderShopGroup(items = items))
    else -> emptyList()
}

/** [OrderShopGroup] 内所有 [OrderItem.payAmount] 之和（元）；无商品时退化为 [OrderDetailData.payAmount]。 */
fun OrderDetailData.displayPayAmountYuan(): Double {
    val allItems = effectiveShopGroups().flatMap { it.items }
    // Item sums replace the order total whenever any item exists. For example, items of 10.0 and
    // 5.5 give 15.5 whatever payAmount holds.
    return allItems.takeIf { it.isNotEmpty() }?.sumOf { it.payAmount.coerceAtLeastZero() } ?: payAmount.coerceAtLeastZero()
}

/** 退款订单项的退款金额合计。 */
fun OrderDetailData.refundedAmountYuan(): Double = effectiveShopGroups()
    .flatMap { it.items }
    .filter { it.isRefund }
    .sumOf { it.resolveRefundableAmount() }

/** 订单状态为 `0` 或 `4` 时允许修改收货地址。 */
fun canModifyOrderAddress(orderStatus: Int): Boolean = orderStatus == 0 || orderStatus == 4

/** 各订单行 [OrderItem.rewardPoints] 之和。 */
fun OrderDetailData.totalRewardPoints(): Double = effectiveShopGroups()
    .flatMap { it.items }
    .sumOf { it.rewardPoints.coerceAtLeastZero() }

/**
 * 把匹配 orderItemNo 的订单项（orderItemNo 为空时为全部订单项）标为已完成；
 * 更新后只剩一个订单项或全部订单项均为退款项时，整单也标为已完成。
 */
fun OrderDetailData.withCompletedStatus(orderItemNo: String): OrderDetailData {
    // If the trimmed input is blank, every item is selected.
    val targetNo = orderItemNo.trim()

    // This is applied to both items and each group's items, so the two lists stay in step.
    fun OrderItem.updated(): OrderItem = if (targetNo.isEmpty() || this.orderItemNo.trim() == targetNo) {
        copy(orderStatus = 7)
    } else {
        this
    }

    val newItems = items.map { it.updated() }
    val newGroups = shopGroups.map { group -> group.copy(items = group.items.map { it.updated() }) }

    // 以更新后的订单项判断整单是否结束。
    val effectiveItems = if (newGroups.isNotEmpty()) newGroups.flatMap { it.items } else newItems
    val allRefundProgressed = effectiveItems.isNotEmpty() && effectiveItems.all { it.isRefund }
    // This depends only on item count and refund flags. A single item ends the order even if it
    // did not match; two items where one is not a refund do not.
    val orderEnded = effectiveItems.size <= 1 || allRefundProgressed

    // An ended order also has its countdown zeroed and expiry cleared; these are inputs to
    // resolvePayExpireAtMillis.
    return copy(
        items = newItems,
        shopGroups = newGroups,
        orderStatus = if (orderEnded) 7 else orderStatus,
        countdownSeconds = if (orderEnded) 0 else countdownSeconds,
        expiredTime = if (orderEnded) null else expiredTime,
    )
}
