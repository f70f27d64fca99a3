/*
 * Extension helpers that turn raw, possibly blank order, shop-group and delivery fields into
 * display and action values. Business type 2 (spirit) switches shop id and name lookups to
 * spiritUserId and spiritName, and other types use shopId and shopName. Coordinates count as
 * usable only when finite and not near zero. That test decides between a coordinate geo: URI and
 * an address-only one.
 */
@file:JvmName("OrderListDataKt")

package com.ixrivel.feature.mall.data

import android.net.Uri
import kotlin.math.abs

const val ORDER_BIZ_TYPE_MALL = 1

const val ORDER_BIZ_TYPE_SPIRIT = 2

fun OrderItem.hasAvailableStock(): Boolean = stockQty > 0

/** 再次加入购物车件数：≥1 且不超过当前 [stock_qty] */
fun OrderItem.resolveAddCartQuantity(): Int =
    when {
        // Checked first, so empty stock gives 0 whatever the quantity; quantity 5 with stock 3
        // gives 3, and quantity 0 with stock 3 gives 1.
        stockQty <= 0 -> 0
        quantity < 1 -> 1
        quantity > stockQty -> stockQty
        else -> quantity
    }

/**
 * An item's own non-empty shopId always wins; the group id only fills a blank one, and a blank
 * group id leaves the item unchanged.
 */
fun OrderItem.withResolvedShopId(groupShopId: String): OrderItem {
    val resolved = groupShopId.orEmpty()
    if (resolved.isEmpty()) return this
    if (shopId.orEmpty().isNotEmpty()) return this
    return copy(shopId = resolved)
}

fun OrderItem.resolveItemShopId(fallbackShopId: String = ""): String =
    shopId.orEmpty().ifEmpty { fallbackShopId.orEmpty() }

fun OrderShopGroup.resolveTradeShopId(bizType: Int): String {
    if (bizType == ORDER_BIZ_TYPE_SPIRIT) {
        val spiritTarget = spiritUserId.orEmpty()
        if (spiritTarget.isNotEmpty()) return spiritTarget
    }
    return shopId.orEmpty()
}

fun OrderShopGroup.displayName(bizType: Int): String =
    if (bizType == ORDER_BIZ_TYPE_SPIRIT) spiritName.orEmpty() else shopName.orEmpty()

/** 目的地坐标有效：非空、有限且不为 0。 */
fun DeliveryDistance?.hasValidDest(): Boolean {
    if (this == null) return false
    val destLat = destLat ?: return false
    val destLng = destLng ?: return false
    return !destLat.isInfinite() && !destLat.isNaN() &&
        !destLng.isInfinite() && !destLng.isNaN() &&
        abs(destLat) > 1e-6 && abs(destLng) > 1e-6
}

/** 精神延续「查路线」：地图 `geo:` + `q=地址`；无有效坐标时使用 `geo:0,0`。 */
fun resolveSpiritNavigationUri(
    deliveryDistance: DeliveryDistance?,
    addressLine: String,
): Uri? {
    val destLat = deliveryDistance?.destLat
    val destLng = deliveryDistance?.destLng
    when {
        destLat != null && destLng != null -> {
            val hasCoord = !destLat.isInfinite() && !destLat.isNaN() &&
                !destLng.isInfinite() && !destLng.isNaN() &&
                abs(destLat) > 1e-6 && abs(destLng) > 1e-6
            if (hasCoord) {
                // A blank address falls back to the coordinates themselves as the query label.
                val label = addressLine.trim().ifEmpty { "$destLat,$destLng" }
                return Uri.parse("geo:$destLat,$destLng?q=${Uri.encode(label)}")
            }
        }
    }
    // Reached when coordinates are missing or unusable; without an address there is nothing to
    // search for, so the result is null.
    val label = addressLine.trim()
    if (label.isEmpty()) return null
    return Uri.parse("geo:0,0?q=${Uri.encode(label)}")
}

const val ORDER_CLOSE_TYPE_PAY_TIMEOUT = 1

const val ORDER_CLOSE_TYPE_ACCEPT_TIMEOUT = 2

fun OrderItem.displayPayAmountYuan(): Double = payAmount.coerceAtLeast(0.0)

fun OrderInfo.effectiveShopGroups(): List<OrderShopGroup> {
    if (!shopGroups.isNullOrEmpty()) return shopGroups
    // An order without groups gets one group with empty shop fields that wraps its flat items
    // list.
    if (!items.isNullOrEmpty()) return listOf(OrderShopGroup(items = items))
    return emptyList()
}

fun OrderItem.hasAftersaleApplied(): Boolean = resolvedAftersaleNo().isNotEmpty()

fun OrderItem.resolvedAftersaleNo(): String = aftersaleNo.orEmpty()

/**
 * 可退金额：[refundableAmount] 大于 0 时使用，否则回落到 [displayPayAmountYuan]。
 */
fun OrderItem.resolveRefundableAmount(): Double =
    if (refundableAmount > 0.0) refundableAmount else displayPayAmountYuan()

/** 精神延续售后退款状态 */
const val SPIRIT_REFUND_STATUS_NONE = 0

const val SPIRIT_REFUND_STATUS_REFUNDING = 1

const val SPIRIT_REFUND_STATUS_REFUNDED = 2

const val SPIRIT_REFUND_STATUS_FAILED = 3
