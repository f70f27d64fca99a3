/*
 * Turns order detail data into UI models for an order list row and for the order detail screen.
 * buildOrderDetailListItems picks a builder by bizType. The bizType 2 builder emits a status
 * header chosen from the refund and order status, then address, ticket and order-info items. The
 * other builder emits an address item, a shop header followed by its product items for each shop
 * group, then amount and meta items. Both builders share resolveOrderDetailAddressStatusTip,
 * resolvedAddress and resolvePayExpireAtMillis, and the public helpers give flags and texts the UI
 * reads from the same OrderDetailData.
 */
package com.ixrivel.feature.mall.data

import android.content.Context
import com.ixrivel.R
import util.nullToEmpty

/**
 * Returns null only when there are no shop groups and orderNo is blank. The row's shop is the
 * group whose shopId matches after nullToEmpty on both sides, else the first group, else a new
 * OrderShopGroup holding only shopId. Products are never empty: if groups, order-level items and
 * the chosen group all give nothing, the single source product is used.
 */
fun OrderDetailData.toMallOrderListRow(shopId: String): MallOrderListRow? {
    val groups = effectiveShopGroups()
    if (groups.isEmpty() && orderNo.isBlank()) return null
    val shopMatch = groups.find { it.shopId.nullToEmpty() == shopId.nullToEmpty() }
    val group = shopMatch ?: groups.firstOrNull() ?: OrderShopGroup(shopId = shopId)
    // Each group's items are mapped with that group's own resolveTradeShopId(bizType) result, not
    // the row's shop. The order-level items fallback is used as is, without withResolvedShopId.
    val rawItems =
        groups.flatMap { g ->
            val tid = g.resolveTradeShopId(bizType)
            g.items.map { item -> item.withResolvedShopId(tid) }
        }
            .ifEmpty {
                items.ifEmpty {
                    group.items.map { item -> item.withResolvedShopId(group.resolveTradeShopId(bizType)) }
                }
            }
    // Prefers the chosen group's first item. If that group has no items it takes the first of
    // rawItems, else a placeholder OrderItem carrying only orderStatus.
    val sourceProduct =
        group.items.map { item -> item.withResolvedShopId(group.resolveTradeShopId(bizType)) }.firstOrNull()
            ?: rawItems.firstOrNull()
            ?: OrderItem(orderStatus = orderStatus)
    val items = rawItems.ifEmpty { listOf(sourceProduct) }
    // Each quantity counts as at least 1 and so does the sum, e.g. quantities 0 and 3 give 1 + 3 =
    // 4, and an empty list gives 1.
    return MallOrderListRow(
        order = toOrderInfo(),
        shop = group,
        product = sourceProduct,
        products = items,
        totalQuantity = items.sumOf { it.quantity.coerceAtLeast(1) }.coerceAtLeast(1),
        payExpireAtMillis = resolvePayExpireAtMillis(),
    )
}

fun buildOrderDetailListItems(
    detail: OrderDetailData,
    deliverDetail: DeliverDetailData? = null,
): List<MallOrderDetailItem> {
    // Only bizType 2 gets the spirit buyer layout. Every other value, unknown ones included, gets
    // the mall layout.
    return if (detail.bizType == 2) {
        detail.buildSpiritBuyerDetailListItems(deliverDetail)
    } else {
        detail.buildMallOrderDetailListItems(deliverDetail)
    }
}

/**
 * False outside bizType 2, for orderStatus 2 or for a null refundStatus. Otherwise true only for
 * refundStatus 1.
 */
val OrderDetailData.isSpiritBuyerRefunding: Boolean
    get() {
        if (bizType != 2 || orderStatus == 2) return false
        val rs = refundStatus ?: return false
        return rs == 1
    }

/**
 * Same guards as isSpiritBuyerRefunding but true only for refundStatus 2, so the two flags are
 * never both true.
 */
val OrderDetailData.isSpiritBuyerRefunded: Boolean
    get() {
        if (bizType != 2 || orderStatus == 2) return false
        val rs = refundStatus ?: return false
        return rs == 2
    }

/**
 * The when adds at most two items, and possibly none. SpiritAddress, SpiritTicket and
 * SpiritOrderInfo then always follow, in that order.
 */
private fun OrderDetailData.buildSpiritBuyerDetailListItems(deliverDetail: DeliverDetailData?): List<MallOrderDetailItem> {
    val list = ArrayList<MallOrderDetailItem>()
    val isPendingPay = orderStatus == 0
    val hasDeliverLogistics = orderStatus == 5 && deliverDetail != null
    val addr = resolvedAddress()
    val payExpireAt = resolvePayExpireAtMillis()

    // Branch order matters: refund states win over any order status. An unpaid order (status 0)
    // whose expiry resolves to null skips the unpaid header and falls to else. There, with no
    // customs text or statusTip, the tip for status 0 is "", so no header is added.
    when {
        isSpiritBuyerRefunded -> {
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = "",
                    subtitle = "",
                    refundedStyle = true,
                )
            )
            list.add(
                MallOrderDetailItem.SpiritRefundAmount(
                    amountYuan = spiritRefundAmountYuan(),
                )
            )
        }

        isSpiritBuyerRefunding -> {
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = "",
                    subtitle = "",
                    refundingStyle = true,
                )
            )
            list.add(
                MallOrderDetailItem.SpiritRefundAmount(
                    amountYuan = spiritRefundAmountYuan(),
                )
            )
        }

        isPendingPay && payExpireAt != null -> {
            list.add(
                MallOrderDetailItem.SpiritUnpaidHeader(
                    payExpireAtMillis = payExpireAt,
                    deliveryEta = spiritBuyerDeliveryWindowText(),
                )
            )
        }

        orderStatus == 1 ->
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = "",
                    subtitle = "",
                    pendingAcceptStyle = true,
                )
            )

        orderStatus == 2 ->
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = "",
                    subtitle = rejectReason.nullToEmpty(),
                    inlineTip = "",
                    rejectedStyle = true,
                )
            )

        // Avatar and name come from the first shop group and are empty when there is none.
        orderStatus == 4 -> {
            val firstSg = effectiveShopGroups().firstOrNull()
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = "",
                    subtitle = "",
                    pendingShipStyle = true,
                    avatarUrl = firstSg?.avatarUrl.nullToEmpty(),
                    spiritName = firstSg?.displayName(bizType).orEmpty(),
                )
            )
        }

        orderStatus == 5 -> {
            val firstSg = effectiveShopGroups().firstOrNull()
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = spiritBuyerPendingReceiveEta(),
                    subtitle = "",
                    pendingReceiveStyle = true,
                    avatarUrl = firstSg?.avatarUrl.nullToEmpty(),
                    spiritName = firstSg?.displayName(bizType).orEmpty(),
                )
            )
        }

        // Statuses 6 and 7 both render as completed. The reviewed style is set only when
        // spiritBuyerStillNeedsReview returns false.
        orderStatus == 6 || orderStatus == 7 ->
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = "",
                    subtitle = "",
                    inlineTip = spiritCompletedDeliverClock().orEmpty(),
                    completedStyle = true,
                    completedReviewedStyle = !spiritBuyerStillNeedsReview(),
                )
            )

        // Status 8 marks cancelled. Status 10 gets the accept-timeout style only when closeType is
        // 2.
        orderStatus == 8 || orderStatus == 10 ->
            list.add(
                MallOrderDetailItem.SpiritStatusHeader(
                    tip = "",
                    subtitle = "",
                    closedStyle = true,
                    closedCancelledStyle = orderStatus == 8,
                    closedAcceptTimeoutStyle = orderStatus == 10 && spiritBuyerClosedAcceptTimeout(),
                )
            )

        else -> {
            // A header is added here only if the final tip is non-empty. With logistics, a
            // non-empty deliver status description replaces the tip, and the order number falls
            // back to the deliver detail's orderNo.
            var statusTip =
                resolveOrderDetailAddressStatusTip(this, hasDeliverLogistics = hasDeliverLogistics)
            if (hasDeliverLogistics) {
                val deliverDesc = deliverDetail?.displayStatusDesc().orEmpty()
                if (deliverDesc.isNotEmpty()) statusTip = deliverDesc
            }
            if (statusTip.isNotEmpty()) {
                val orderNo =
                    if (hasDeliverLogistics) {
                        this.orderNo.nullToEmpty().ifEmpty { deliverDetail?.orderNo.nullToEmpty() }
                    } else {
                        ""
                    }
                list.add(
                    MallOrderDetailItem.SpiritStatusHeader(
                        tip = statusTip,
                        logisticsOrderNo = orderNo,
                    )
                )
            }
        }
    }

    // Shows "—" when the address line is empty, so the address item is always present.
    val addrLine = addr.fullAddressLine().ifEmpty { "—" }
    list.add(
        MallOrderDetailItem.SpiritAddress(
            addressLine = addrLine,
            receiverName = addr.receiverName.nullToEmpty(),
            receiverPhone = addr.receiverPhone.nullToEmpty(),
        )
    )

    val groups = effectiveShopGroups()
    val orderItems = groups.flatMap { it.items }
    val primaryGroup = groups.firstOrNull()
    // Shop id, name and avatar come only from the first group, while products take items from
    // every group. Unlike the mall path, these items are not passed through withResolvedShopId.
    val primaryShopId = primaryGroup?.resolveTradeShopId(bizType).orEmpty()
    val primaryShopName = primaryGroup?.displayName(bizType).orEmpty()
    val primaryLogo = primaryGroup?.avatarUrl.nullToEmpty()
    // Same rule as the list row: each quantity is at least 1 and the total is at least 1.
    val productCount =
        orderItems.sumOf { item ->
            item.quantity.coerceAtLeast(1)
        }.coerceAtLeast(1)
    list.add(
        MallOrderDetailItem.SpiritTicket(
            shopId = primaryShopId,
            shopName = primaryShopName,
            avatarUrl = primaryLogo,
            products = orderItems,
            totalQuantity = productCount,
            detail = this@buildSpiritBuyerDetailListItems,
        )
    )

    list.add(MallOrderDetailItem.SpiritOrderInfo(detail = this@buildSpiritBuyerDetailListItems))
    return list
}

private fun OrderDetailData.buildMallOrderDetailListItems(deliverDetail: DeliverDetailData?): List<MallOrderDetailItem> {
    val list = ArrayList<MallOrderDetailItem>()
    val hasDeliverLogistics = orderStatus == 5 && deliverDetail != null
    val addr = resolvedAddress()
    val tip = resolveOrderDetailAddressStatusTip(this, hasDeliverLogistics)
    val payExpireAt = resolvePayExpireAtMillis()
    // A string resource is used only when the text tip is empty. 0 means no resource, which is
    // what mallOrderDetailStatusTipRes returns for statuses it does not cover.
    val fallbackTip = if (tip.isEmpty()) mallOrderDetailStatusTipRes(orderStatus) else 0
    val orderAddrLine = addr.fullAddressLine().ifEmpty { "—" }
    list.add(
        MallOrderDetailItem.Address(
            statusTip = tip,
            fallbackStatusTipRes = fallbackTip,
            addressLine = orderAddrLine,
            receiverName = addr.receiverName.nullToEmpty(),
            receiverPhone = addr.receiverPhone.nullToEmpty(),
            showModifyAddress = canModifyOrderAddress(orderStatus),
            payExpireAtMillis = payExpireAt,
            logisticsStatusDesc = deliverDetail?.displayStatusDesc().orEmpty(),
            logisticsDetail = deliverDetail?.displayLatestDetail().orEmpty(),
            logisticsOrderNo =
                if (hasDeliverLogistics) {
                    this.orderNo.nullToEmpty().ifEmpty { deliverDetail?.orderNo.nullToEmpty() }
                } else {
                    ""
                },
        )
    )

    val groups = effectiveShopGroups()
    val allItemsInOrder = groups.flatMap { it.items }
    // Per-item after-sale buttons need more than one item across all groups. With a single item,
    // canApply is always false.
    val markAftersaleOnItems = allItemsInOrder.size > 1
    val orderStatusAllowsAfterSale = orderStatusAllowsAfterSaleApply(orderStatus)
    groups.forEachIndexed { groupIndex, group ->
        val shopId = group.resolveTradeShopId(bizType)
        list.add(
            MallOrderDetailItem.ShopHeader(
                shopId = shopId,
                shopName = group.displayName(bizType),
                isFirstShop = groupIndex == 0,
                avatarUrl = group.avatarUrl.nullToEmpty(),
                false,
            )
        )
        group.items.forEach { raw ->
            val item = raw.withResolvedShopId(shopId)
            val hasAftersale = item.hasAftersaleApplied()
            // With two items and a status that allows after-sale, an unrefunded item shows the
            // button. A refunded item shows it only if an after-sale was already applied, and an
            // applied one shows it even when the status no longer allows new applications.
            val canApply =
                markAftersaleOnItems &&
                    (hasAftersale || (!item.isRefund && orderStatusAllowsAfterSale))
            list.add(
                MallOrderDetailItem.Product(
                    shopId = shopId,
                    item = item,
                    showAfterSale = canApply,
                    afterSaleLabelRes =
                        when {
                            // An applied after-sale always gets the view-detail label. Otherwise
                            // status 4 gets the shipping-specific apply label.
                            hasAftersale -> R.string.mall_orders_aftersale_view_detail
                            orderStatus == 4 -> R.string.mall_orders_aftersale_apply_shipping
                            else -> R.string.mall_orders_aftersale_apply
                        },
                    showAddCart = true,
                )
            )
        }
    }

    list.add(MallOrderDetailItem.AmountSummary(detail = this@buildMallOrderDetailListItems))
    list.add(MallOrderDetailItem.OrderMeta(detail = this@buildMallOrderDetailListItems))
    return list
}

/**
 * Precedence: customs description, then "" when logistics exist (the caller shows logistics text
 * instead), then the data's statusTip, then a built-in default per status for bizType 2. Other
 * bizTypes end with "".
 */
private fun resolveOrderDetailAddressStatusTip(detail: OrderDetailData, hasDeliverLogistics: Boolean): String {
    val customs = detail.customsStatusDesc.nullToEmpty()
    if (customs.isNotEmpty()) return customs
    if (hasDeliverLogistics) return ""
    val tip = detail.statusTip.nullToEmpty()
    if (tip.isNotEmpty()) return tip

    return when (detail.bizType) {
        2 -> if (detail.orderStatus == 0) "" else defaultSpiritStatusTipForDetail(detail.orderStatus)
        else -> ""
    }
}

/**
 * Gives a fixed Chinese tip for statuses 1, 2, 4, 5, 6, 7, 8 and 10. Status 0 and any other value
 * give "".
 */
private fun defaultSpiritStatusTipForDetail(status: Int): String =
    when (status) {
        0 -> ""
        1 -> "等待精灵接单"
        2 -> "精灵已拒单"
        4 -> "等待精灵专送，等待送货上门"
        5 -> "正在向你飞奔，距离越来越近啦"
        6, 7 -> "交易完成，感谢您的购买"
        8 -> "订单已取消"
        10 -> "订单已关闭"
        else -> ""
    }

/**
 * Only statuses 4, 5, 6, 7, 8 and 10 map to a string. Every other status gives 0.
 */
private fun mallOrderDetailStatusTipRes(status: Int): Int =
    when (status) {
        4 -> R.string.order_detail_status_shipping
        5 -> R.string.order_detail_status_delivering
        6, 7 -> R.string.order_detail_status_completed
        8 -> R.string.order_detail_status_cancelled
        10 -> R.string.order_detail_status_closed
        else -> 0
    }

fun OrderDetailData.spiritBuyerClosedAcceptTimeout(): Boolean = closeType == 2

fun spiritBuyerClosedSubtitleText(
    context: Context,
    cancelled: Boolean,
    acceptTimeout: Boolean = false,
): String {
    // cancelled wins over acceptTimeout. If neither is set, the generic closed subtitle is used.
    val id =
        when {
            cancelled -> R.string.mall_order_detail_spirit_status_cancelled_subtitle
            acceptTimeout -> R.string.mall_order_detail_spirit_status_closed_timeout_subtitle
            else -> R.string.mall_order_detail_spirit_status_closed_subtitle
        }
    return context.getString(id)
}

fun OrderDetailData.spiritBuyerPendingReceiveEta(): String {
    return spiritBuyerDeliveryWindowText(withDeliverSuffix = false)
}

/**
 * The formatted start/end window wins when non-empty. The stripped description is used only after
 * that, and the delivery suffix is added back only when withDeliverSuffix is true.
 */
fun OrderDetailData.spiritBuyerDeliveryWindowText(withDeliverSuffix: Boolean = false): String {
    val windowText = formatSpiritDeliveryWindow(deliveryTimeStart, deliveryTimeEnd, withDeliverSuffix)
    if (windowText.isNotEmpty()) return windowText

    // Fall back to the free-text description with its delivery wording stripped
    val desc = deliveryTimeDesc.nullToEmpty()
    if (desc.isEmpty()) return ""

    // The longer suffix is removed first, then the shorter one. A description made only of a
    // suffix becomes empty, and the function returns "".
    val body = desc.removeSuffix("预计送达").removeSuffix("送达").trim()
    if (body.isEmpty()) return ""
    return if (withDeliverSuffix) body + "送达" else body
}

fun spiritBuyerRefundedSubtitleText(context: Context): String =
    context.getString(R.string.mall_order_detail_spirit_status_refunded_subtitle)

fun spiritBuyerRefundingSubtitleText(context: Context): String =
    context.getString(R.string.mall_order_detail_spirit_status_refunding_subtitle)

/**
 * Only statuses 6 and 7 can need review. For bizType 2 with isComment set, that flag alone
 * decides. Otherwise status 6 always needs review, and status 7 needs it if any item can still be
 * reviewed (group items, else order items).
 */
fun OrderDetailData.spiritBuyerStillNeedsReview(): Boolean {
    if (orderStatus != 6 && orderStatus != 7) return false
    if (bizType == 2 && isComment != null) {
        return isComment == false
    }
    if (orderStatus == 6) return true
    val allItems = effectiveShopGroups().flatMap { it.items }.ifEmpty { items }
    if (allItems.isEmpty()) return false
    return allItems.any { item ->
        item.canSubmitReview(orderStatus, bizType)
    }
}

/**
 * Copies the order fields, but takes the total from displayPayAmountYuan and the groups from
 * effectiveShopGroups. An empty statusTip becomes null.
 */
fun OrderDetailData.toOrderInfo(): OrderInfo =
    OrderInfo(
        orderNo = orderNo,
        notifyUrl = notifyUrl,
        countdownSeconds = countdownSeconds,
        orderStatus = orderStatus,
        totalAmount = displayPayAmountYuan(),
        expiredTime = expiredTime,
        createTime = createTime,
        prodChannelTypes = prodChannelTypes,
        shopGroups = effectiveShopGroups(),
        orderSpecialType = orderSpecialType,
        subOrders = subOrders,
        items = items,
        bizType = bizType,
        isComment = isComment,
        deliveryTimeType = deliveryTimeType,
        deliveryTimeStart = deliveryTimeStart,
        deliveryTimeEnd = deliveryTimeEnd,
        buyerRemark = buyerRemark,
        buyerUserId = buyerUserId,
        buyerNickname = buyerNickname,
        refundStatus = refundStatus,
        distance = distance,
        deliveryDistance = deliveryDistance,
        statusTip = statusTip.nullToEmpty().ifEmpty { null },
    )

/**
 * Type 2 maps to the pickup label. Every other value maps to the shop delivery label.
 */
fun deliveryTypeLabelRes(type: Int): Int =
    when (type) {
        2 -> R.string.order_meta_delivery_pickup
        else -> R.string.order_meta_delivery_shop
    }
