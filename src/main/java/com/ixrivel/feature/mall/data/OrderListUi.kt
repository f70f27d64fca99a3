/*
 * Builds mall order-list rows from an order record and derives, per row, the status label and
 * colour, refund amount, review and delete eligibility and the bottom-bar buttons. toListRows
 * flattens an order's shop groups into one MallOrderListRow: its product is the first item and its
 * products list holds every item. The row extensions read the order status, bizType 2 (the spirit
 * kind) and per-item refund and review flags. actionsForOrderListRow starts from a per-status
 * action list, then filters, rewrites and reorders it, and splitOrderListActions cuts the result
 * into visible and overflow buttons. withCompletedStatus and withoutProduct return modified copies
 * of a row rather than changing it.
 */
package com.ixrivel.feature.mall.data

import app.util3.coerceAtLeastZero
import app.util3.trimmed
import com.ixrivel.core.model.mall.ServiceLabel
import com.ixrivel.core.model.mall.resolveDisplayName
import com.ixrivel.feature.mall.R
import java.util.Locale
import kotlin.math.abs

/**
 * Named status codes used across the file; the other statuses (0, 1, 2, 4, 5, 8, 10) appear as
 * bare literals in the when branches below.
 */
const val ORDER_STATUS_PENDING_REVIEW = 6
const val ORDER_STATUS_COMPLETED = 7
const val ORDER_STATUS_AFTER_SALE = 9

/**
 * splitOrderListActions shows this many buttons and moves the rest to overflow, so the order built
 * by actionsForOrderListRow decides which buttons stay visible.
 */
const val ORDER_LIST_MAX_VISIBLE_ACTIONS = 3

/**
 * A list filter of status 9 marks the whole list as the after-sale tab, and it overrides each
 * row's own state in the label, colour and action functions.
 */
fun isAfterSaleListFilter(orderStatus: Int?): Boolean =
    orderStatus == ORDER_STATUS_AFTER_SALE

/**
 * 列表状态文案：售后筛选、灵品退款中/已退款、已完成且可品评时优先，其余按订单状态。
 */
fun MallOrderListRow.listOrderStatusLabelRes(listFilterStatus: Int? = null): Int = when {
    isAfterSaleListFilter(listFilterStatus) -> R.string.mall_order_status_refund_completed
    isSpiritBuyerRefunding() -> R.string.mall_order_status_spirit_refund_pending
    isSpiritBuyerRefunded() -> R.string.mall_order_status_spirit_refunded
    // Branch order matters: a spirit row that is refunding and in status 7 shows the
    // refund-pending label, not pending review. Status 7 shows pending review only when
    // canShowReviewOnBottom is true; otherwise it falls through to the generic mapping.
    order.orderStatus == ORDER_STATUS_COMPLETED && canShowReviewOnBottom() ->
        R.string.mall_order_status_pending_review
    else -> orderStatusLabelRes(order.orderStatus)
}

/**
 * Maps a raw status to a fixed label id. Status 9 uses the named after-sale label, and any
 * unlisted status, such as 3 or -1, gets the final fallback id.
 */
fun orderStatusLabelRes(status: Int): Int = when (status) {
    0 -> 2131954105
    1 -> 2131954104
    2 -> 2131954109
    4 -> 2131954107
    5 -> 2131954106
    6 -> 2131954827
    7 -> 2131954103
    8 -> 2131954101
    9 -> R.string.mall_order_status_refund_completed
    10 -> 2131954102
    else -> 2131954110
}

/**
 * The fallback is used only when neither the displayed product nor any other product carries a
 * non-blank after-sale description.
 */
fun MallOrderListRow.listOrderStatusText(fallbackAfterSaleLabel: String): String =
    resolveAftersaleStatusDesc().ifEmpty { fallbackAfterSaleLabel }

/** 售后筛选、灵品退款中/已退款、待品评与已完成用中性色，其余按订单状态 */
fun MallOrderListRow.listOrderStatusUsesAccentColor(listFilterStatus: Int? = null): Boolean =
    when {
        isAfterSaleListFilter(listFilterStatus) -> false
        isSpiritBuyerRefunding() -> false
        isSpiritBuyerRefunded() -> false
        order.orderStatus == ORDER_STATUS_PENDING_REVIEW -> false
        order.orderStatus == ORDER_STATUS_COMPLETED -> false
        else -> orderStatusUsesAccentColor(order.orderStatus)
    }

/**
 * Only statuses 0, 1, 4 and 5 are accented; for example, statuses 2, 8 and 10 stay neutral.
 */
fun orderStatusUsesAccentColor(status: Int): Boolean =
    status == 0 || status == 1 || status == 4 || status == 5

/** 退款金额：当前商品可退金额 › 实付合计 › 各商品可退金额之和 */
fun MallOrderListRow.resolveRefundAmount(): Double {
    // Each source is tried in turn, and a non-positive value moves to the next. Example: the
    // displayed product has 0 refundable, and the pay amounts are 30 and 20, so 50 is returned. If
    // every pay amount is zero or less, the sum of each item's refundable amount is used.
    val rowAmount = product.resolveRefundableAmount()
    if (rowAmount > 0.0) return rowAmount
    val settlement = displayAmountYuan()
    if (settlement > 0.0) return settlement
    return products.fold(0.0) { sum, item -> sum + item.resolveRefundableAmount() }
        .takeIf { it > 0.0 } ?: 0.0
}

/**
 * Sums over every item, not only the displayed product, so a multi-item row yields the whole
 * order's paid total.
 */
fun MallOrderListRow.displayAmountYuan(): Double =
    products.sumOf { it.payAmount.coerceAtLeastZero() }

fun MallOrderListRow.resolveAftersaleStatusDesc(): String =
    product.aftersaleStatusDesc.trimmed()
        .ifEmpty {
            // Falls back to the first product with a non-blank description and returns an empty
            // string when there is none, which listOrderStatusText relies on to pick its fallback.
            products.asSequence()
                .map { it.aftersaleStatusDesc.trimmed() }
                .firstOrNull { it.isNotEmpty() }
                .orEmpty()
        }

/**
 * bizType 2 is the spirit kind; orderStatusAllowsApplyRefund tests the same literal directly.
 */
fun MallOrderListRow.isSpiritOrder(): Boolean =
    order.bizType == 2

/**
 * refundStatus 1 means refunding and refundStatus 2 (next function) means refunded, but both count
 * only when the order status is not 2. Both results feed the label, colour, action and delete
 * logic.
 */
fun MallOrderListRow.isSpiritBuyerRefunding(): Boolean =
    isSpiritOrder() && order.orderStatus != 2 &&
        order.refundStatus == 1

fun MallOrderListRow.isSpiritBuyerRefunded(): Boolean =
    isSpiritOrder() && order.orderStatus != 2 &&
        order.refundStatus == 2

/**
 * PAY is the only action whose label depends on the order kind.
 */
fun MallOrderListAction.labelRes(isSpiritOrder: Boolean = false): Int = when (this) {
    MallOrderListAction.PAY ->
        if (isSpiritOrder) R.string.mall_order_action_spirit_continue_pay
        else R.string.mall_order_action_pay
    MallOrderListAction.CANCEL_ORDER -> R.string.mall_order_action_cancel_order
    MallOrderListAction.REMIND_SHIP -> R.string.mall_order_action_remind_ship
    MallOrderListAction.APPLY_REFUND -> R.string.mall_order_action_apply_refund
    MallOrderListAction.CONTACT_SELLER -> R.string.mall_order_action_contact_seller
    MallOrderListAction.CONTACT_SPIRIT -> R.string.mall_order_action_contact_spirit
    MallOrderListAction.VIEW_LOGISTICS -> R.string.mall_order_action_view_logistics
    MallOrderListAction.CONFIRM_RECEIVE -> R.string.mall_order_action_confirm_receive
    MallOrderListAction.EXTEND_RECEIVE -> R.string.mall_order_action_extend_receive
    MallOrderListAction.AFTER_SALE -> R.string.mall_order_action_after_sale
    MallOrderListAction.REVIEW -> R.string.mall_order_action_review
    MallOrderListAction.VIEW_REVIEW -> R.string.mall_spirit_write_review_actions_view
    MallOrderListAction.REVIEWED -> R.string.mall_order_action_reviewed
    MallOrderListAction.BUY_AGAIN -> R.string.mall_order_action_buy_again
    MallOrderListAction.DELETE_ORDER -> R.string.mall_order_action_delete_order
    MallOrderListAction.VIEW_PROGRESS -> R.string.mall_order_action_view_progress
    MallOrderListAction.VIEW_ENTER -> R.string.mall_order_action_view_enter
}

/** 是否以主按钮样式展示 */
fun MallOrderListAction.isPrimaryAction(
    isSpiritOrder: Boolean = false,
    orderStatus: Int = -1,
    listStyle: Boolean = true,
    spiritRefunding: Boolean = false,
    spiritRefunded: Boolean = false,
    hasReviewCta: Boolean = false,
): Boolean = when (this) {
    MallOrderListAction.PAY -> true
    // CONTACT_SPIRIT is primary only for spirit orders in status 1 or while refunding. For spirit
    // orders, BUY_AGAIN is primary only in status 2, 8 or 10 or once refunded; for example, status
    // 7 is not primary. For other orders, BUY_AGAIN is primary unless a review button is present.
    MallOrderListAction.CONTACT_SPIRIT ->
        isSpiritOrder && (orderStatus == 1 || spiritRefunding)
    // 非灵品单有品评入口时让位
    MallOrderListAction.BUY_AGAIN ->
        !if (isSpiritOrder) orderStatus != 2 && orderStatus != 8 && orderStatus != 10 &&
            !spiritRefunded
        else hasReviewCta
    // These three are always primary; every other action, including CANCEL_ORDER and DELETE_ORDER,
    // uses the secondary style.
    MallOrderListAction.REMIND_SHIP,
    MallOrderListAction.CONFIRM_RECEIVE,
    MallOrderListAction.REVIEW,
    -> true
    else -> false
}

/**
 * 列表「删除订单」方式
 * - 灵品已退款、状态 2/8/10：WHOLE_ORDER
 * - 状态 7：BY_ITEM（按子订单删除）
 */
fun resolveOrderDeleteMode(orderStatus: Int, spiritRefunded: Boolean = false): OrderDeleteMode? = when {
    // A refunded spirit order is deleted whole whatever its status. Otherwise statuses 2, 8 and 10
    // delete the whole order, 7 deletes one sub-order, and null means the status allows no
    // deletion.
    spiritRefunded -> OrderDeleteMode.WHOLE_ORDER
    orderStatus == 2 ||
        orderStatus == 10 ->
        OrderDeleteMode.WHOLE_ORDER
    orderStatus == 7 -> OrderDeleteMode.BY_ITEM
    orderStatus == 8 -> OrderDeleteMode.WHOLE_ORDER
    else -> null
}

fun canDeleteOrder(
    orderStatus: Int,
    orderNo: String,
    orderItemNo: String?,
    spiritRefunded: Boolean = false,
): Boolean {
    // A blank order number blocks deletion before any status check, even for refunded spirit
    // orders.
    if (orderNo.trimmed().isEmpty()) return false
    // A refunded spirit order is handled here, which is why the next call omits spiritRefunded.
    if (spiritRefunded) return true
    val mode = resolveOrderDeleteMode(orderStatus) ?: return false
    return when (mode) {
        OrderDeleteMode.WHOLE_ORDER -> true
        // Deleting by item needs a sub-order number; for example, status 7 with a null or blank
        // orderItemNo gives false.
        OrderDeleteMode.BY_ITEM -> !orderItemNo.isNullOrBlank()
    }
}

/**
 * Uses the displayed product's orderItemNo, so a status 7 row is deletable only if that item has a
 * number.
 */
fun MallOrderListRow.canDeleteOrder(): Boolean =
    com.ixrivel.feature.mall.data.canDeleteOrder(
        orderStatus = order.orderStatus,
        orderNo = order.orderNo,
        orderItemNo = product.orderItemNo,
        spiritRefunded = isSpiritBuyerRefunded(),
    )

/**
 * After-sale is offered only on single-product rows whose product is not already refunded.
 */
fun MallOrderListRow.canShowAfterSaleOnBottom(): Boolean =
    !isMultiProduct && !product.isRefund

fun MallOrderListRow.canShowApplyRefund(): Boolean =
    when {
        // Spirit rows check refunds across all products and ignore isMultiProduct, unlike other
        // rows, which refuse multi-product rows outright.
        isSpiritOrder() -> !isSpiritBuyerRefunded() &&
            products.none { it.isRefund }
        isMultiProduct -> false
        product.isRefund -> false
        else -> true
    }

/** 底栏「品评」是否展示 — 订单可评价状态 + 本品条目未品评（多品任一可评即可） */
fun MallOrderListRow.canShowReviewOnBottom(): Boolean {
    if (!orderAllowsReview(order.orderStatus, order.bizType)) return false
    if (isSpiritOrder()) {
        // For spirit orders, a non-null isComment decides alone (true hides the button); null
        // falls through to the per-item checks.
        order.isComment?.let { return !it }
    }
    // On a multi-product row, one reviewable item is enough to show the button.
    if (isMultiProduct) {
        return products.any { it.canSubmitReview(order.orderStatus, order.bizType) }
    }
    return canSubmitReviewForProduct()
}

/** 首个可品评的商品，否则当前商品 */
fun MallOrderListRow.resolveReviewTargetProduct(): OrderItem =
    products.firstOrNull { it.canSubmitReview(order.orderStatus, order.bizType) } ?: product

/** 订单可品评且该商品未品评 */
fun OrderItem.canSubmitReview(orderStatus: Int, bizType: Int): Boolean =
    orderAllowsReview(orderStatus, bizType) && !isProductComment

/** 当前展示商品是否可品评 */
fun MallOrderListRow.canSubmitReviewForProduct(): Boolean =
    product.canSubmitReview(order.orderStatus, order.bizType)

/** 状态 6/7 可品评；bizType 不参与判断 */
fun orderAllowsReview(orderStatus: Int, bizType: Int): Boolean =
    orderStatus == ORDER_STATUS_COMPLETED ||
        orderStatus == ORDER_STATUS_PENDING_REVIEW

/**
 * Always returns at most one row per order, whatever the number of shop groups.
 */
fun OrderInfo.toListRows(): List<MallOrderListRow> {
    val groups = effectiveShopGroups()
    if (groups.isEmpty()) {
        // With no groups, a blank orderNo gives an empty list; otherwise the row uses a shop with
        // an empty name and a one-piece item named by orderNo.
        if (orderNo.isBlank()) return emptyList()
        return listOf(
            buildOrderListRow(
                shop = fallbackShopGroup(),
                product = fallbackOrderItem(),
            ),
        )
    }
    // Quantities below 1 count as 1; for example, items with quantities 0 and 3 give 4.
    val listQty = groups.sumOf { group ->
        group.items.sumOf { item -> item.quantity.coerceAtLeast(1) }
    }
    var shop = groups.first()
    // Each item gets the trade shop id resolved from its own group and the order's bizType.
    val allProducts = groups.flatMap { group ->
        val tradeShopId = group.resolveTradeShopId(bizType)
        group.items.map { item ->
            item.withResolvedShopId(tradeShopId)
        }
    }.ifEmpty {
        // Reached only when every group has no items, so the first group's items are empty too and
        // the fallback item, named after that shop or the orderNo, is used.
        val tradeShopId = shop.resolveTradeShopId(bizType)
        var flattened = shop.items.map { item ->
            item.withResolvedShopId(tradeShopId)
        }
        if (flattened.isEmpty()) {
            flattened = listOf(fallbackOrderItem(shop))
        }
        flattened
    }
    // allProducts is never empty here, so the first item becomes the displayed product.
    val displayLine = allProducts.first()
    // totalQuantity is listQty unless that is below the displayed item's clamped quantity, in
    // which case that quantity is used.
    return listOf(
        buildOrderListRow(
            shop = shop,
            product = displayLine,
            products = allProducts,
            totalQuantity = (
                listQty.takeIf { it >= displayLine.quantity.coerceAtLeast(1) }
                    ?: displayLine.quantity.coerceAtLeast(1)
                ),
        ),
    )
}

/**
 * The default totalQuantity clamps each item and the total to at least 1, and payExpireAtMillis is
 * computed once when the row is built.
 */
private fun OrderInfo.buildOrderListRow(
    shop: OrderShopGroup,
    product: OrderItem,
    products: List<OrderItem> = listOf(product),
    totalQuantity: Int = products.sumOf { it.quantity.coerceAtLeast(1) }.coerceAtLeast(1),
): MallOrderListRow =
    MallOrderListRow(
        order = this,
        shop = shop,
        product = product,
        products = products,
        totalQuantity = totalQuantity,
        payExpireAtMillis = resolvePayExpireAtMillis(),
    )

/** 将指定子订单（为空时全部）标记为已完成；多品且未全部退款时主单状态不变 */
fun MallOrderListRow.withCompletedStatus(orderItemNo: String): MallOrderListRow {
    // An empty target after trimming marks every item completed.
    val targetNo = orderItemNo.trim()
    val nextProducts = products.map { item ->
        if (targetNo.isEmpty() || item.orderItemNo.trim() == targetNo) item.withCompletedStatus() else item
    }
    // The displayed product is updated directly when it matches; otherwise it is replaced by its
    // counterpart in nextProducts, matched by trimmed orderItemNo.
    val nextProduct = when {
        targetNo.isEmpty() || product.orderItemNo.trim() == targetNo -> product.withCompletedStatus()
        else -> nextProducts.find { it.orderItemNo.trim() == product.orderItemNo.trim() } ?: product
    }
    val allRefunded = nextProducts.isNotEmpty() && nextProducts.all { it.isRefund }
    val nextOrder = when {
        // A multi-product row keeps the order status unless every item is refunded, while a
        // single-product row always moves the order to status 7.
        isMultiProduct && !allRefunded -> order
        else -> order.withCompletedStatus()
    }
    return copy(
        order = nextOrder,
        product = nextProduct,
        products = nextProducts,
        payExpireAtMillis = if (nextOrder.orderStatus == ORDER_STATUS_COMPLETED) {
            // The payment expiry is dropped once the order is completed, matching the cleared
            // countdown in OrderInfo.withCompletedStatus.
            null
        } else {
            payExpireAtMillis
        },
    )
}

/** 从列表行移除该子订单 — 剩余子订单为空时返回 null */
fun MallOrderListRow.withoutProduct(orderItemNo: String): MallOrderListRow? {
    val targetNo = orderItemNo.trimmed()
    // A blank id leaves the row unchanged rather than removing anything.
    if (targetNo.isEmpty()) return this
    val remaining = products.filter { it.orderItemNo.trimmed() != targetNo }
    // Removing the last sub-order returns null, so the caller must drop the whole row.
    if (remaining.isEmpty()) return null
    // The first remaining item becomes the displayed product. The quantity is recomputed from the
    // remaining items, each clamped to at least 1.
    val nextProduct = remaining.first()
    return copy(
        product = nextProduct,
        products = remaining,
        totalQuantity = remaining.sumOf { it.quantity.coerceAtLeast(1) },
    )
}

/**
 * Zeroes the countdown and clears the expiry time along with setting status 7.
 */
fun OrderInfo.withCompletedStatus(): OrderInfo =
    copy(countdownSeconds = 0L, orderStatus = ORDER_STATUS_COMPLETED, expiredTime = null)

/**
 * Setting isProductComment makes canSubmitReview false for this item, so completing an item also
 * removes its review entry.
 */
fun OrderItem.withCompletedStatus(): OrderItem =
    copy(orderStatus = ORDER_STATUS_COMPLETED, isProductComment = true)

/**
 * The placeholder item has no image, a quantity of 1 and the order's own amount.
 */
private fun OrderInfo.fallbackOrderItem(shop: OrderShopGroup? = null): OrderItem =
    OrderItem(
        orderStatus = orderStatus,
        productName = shop?.displayName(bizType)?.takeIf { name -> name.isNotBlank() } ?: orderNo,
        primaryImageUrl = "",
        quantity = 1,
        amount = amount,
    )

private fun OrderInfo.fallbackShopGroup(): OrderShopGroup =
    OrderShopGroup(shopName = "")

fun ServiceLabel?.displayName(): String =
    this?.tagName.resolveDisplayName()

/** 前两个非空标签文案 */
fun List<ServiceLabel>.tagTexts(): Pair<String?, String?> {
    // Blank labels are skipped, so labels ["", "A", "B", "C"] give (A, B), and fewer than two
    // texts leave null slots.
    val texts = mapNotNull { label -> label.displayName().trimmed().takeIf { it.isNotEmpty() } }
    return Pair(texts.getOrNull(0), texts.getOrNull(1))
}

fun MallOrderListRow.shopDisplayName(): String? =
    shop.displayName(order.bizType)

fun MallOrderListRow.tradeShopId(): String =
    shop.resolveTradeShopId(order.bizType)

/** 元金额展示：整数不带小数，否则保留两位；无效或负数则 "0" */
fun formatOrderAmountYuan(amount: Double): String {
    // Examples: 1234.0 gives "1,234", 12.5 gives "12.50", and NaN or -1 gives "0". The 1e-9
    // tolerance treats values within that distance of a whole number as whole.
    if (amount.isNaN() || amount.isInfinite() || amount < 0) return "0"
    return if (abs(amount - amount.toLong().toDouble()) < 1e-9) {
        String.format(Locale.CHINA, "%,d", amount.toLong())
    } else {
        String.format(Locale.CHINA, "%,.2f", amount)
    }
}

/**
 * Multi-product rows get no description; single-product rows use the trimmed product name, or null
 * if it is blank.
 */
fun MallOrderListRow.paySheetDescription(): String? =
    if (isMultiProduct) null else product.productName.trimmed().takeIf { it.isNotEmpty() }

fun MallOrderListRow.resolveSpiritWriteReviewProducts(): List<OrderItem> {
    val candidates = products.ifEmpty { listOf(product) }
    // isComment false returns all candidates and true returns none; null filters candidates per
    // item by review eligibility.
    return when (order.isComment) {
        false -> candidates
        true -> emptyList()
        null -> candidates.filter { it.canSubmitReview(order.orderStatus, order.bizType) }
    }
}

/** 列表底栏完整动作（含「更多」内收纳项） */
fun actionsForOrderListRow(row: MallOrderListRow, listFilterStatus: Int? = null): List<MallOrderListAction> {
    val spirit = row.isSpiritOrder()
    // The after-sale tab replaces all status logic: non-spirit rows get only VIEW_ENTER, and
    // spirit rows get no actions.
    if (isAfterSaleListFilter(listFilterStatus)) {
        return buildList {
            if (!spirit) add(MallOrderListAction.VIEW_ENTER)
        }
    }
    // A refunding spirit order only offers contact, and a refunded one gets the fixed list below.
    if (spirit && row.isSpiritBuyerRefunding()) {
        return listOf(MallOrderListAction.CONTACT_SPIRIT)
    }
    if (spirit && row.isSpiritBuyerRefunded()) {
        return listOf(
            MallOrderListAction.BUY_AGAIN,
            MallOrderListAction.CONTACT_SPIRIT,
            MallOrderListAction.DELETE_ORDER,
        )
    }
    val hasAftersale = row.hasAftersaleApplied()
    val hasAftersaleNo = row.resolveAftersaleNo().isNotEmpty()
    val orderStatus = row.order.orderStatus
    val statusActions =
        if (!spirit) actionsForOrderStatus(orderStatus) else spiritBuyerActionsForOrderStatus(orderStatus)
    return statusActions
        .mapNotNull { action ->
            when (action) {
                // With after-sale already applied, APPLY_REFUND becomes VIEW_PROGRESS for
                // non-spirit rows and is dropped for spirit rows.
                MallOrderListAction.APPLY_REFUND -> when {
                    !spirit && row.isMultiProduct -> null
                    hasAftersale -> if (spirit) null else MallOrderListAction.VIEW_PROGRESS
                    row.canShowApplyRefund() -> action
                    else -> null
                }
                // AFTER_SALE is never shown for spirit or multi-product rows.
                MallOrderListAction.AFTER_SALE -> when {
                    spirit || row.isMultiProduct -> null
                    hasAftersale -> MallOrderListAction.VIEW_PROGRESS
                    row.canShowAfterSaleOnBottom() -> action
                    else -> null
                }
                // This check covers only actions taken from the status list; a VIEW_PROGRESS
                // produced by the two branches above is not rechecked against the after-sale
                // number. distinct then removes any duplicate VIEW_PROGRESS.
                MallOrderListAction.VIEW_PROGRESS,
                MallOrderListAction.VIEW_ENTER,
                -> if (!spirit && hasAftersaleNo) action else null
                else -> action
            }
        }
        .distinct()
        .map { action ->
            if (action == MallOrderListAction.REVIEW) {
                // REVIEW becomes REVIEW while reviewable; otherwise it becomes VIEW_REVIEW for
                // spirit rows and REVIEWED for others.
                when {
                    row.canShowReviewOnBottom() -> MallOrderListAction.REVIEW
                    spirit -> MallOrderListAction.VIEW_REVIEW
                    else -> MallOrderListAction.REVIEWED
                }
            } else {
                action
            }
        }
        .let { baseActions ->
            if (MallOrderListAction.VIEW_REVIEW !in baseActions) {
                baseActions
            } else {
                // Moves BUY_AGAIN and VIEW_REVIEW to the front. For example, an already reviewed
                // spirit status 7 row becomes [BUY_AGAIN, VIEW_REVIEW, CONTACT_SPIRIT,
                // DELETE_ORDER], and the split then puts DELETE_ORDER in overflow.
                buildList {
                    add(MallOrderListAction.BUY_AGAIN)
                    add(MallOrderListAction.VIEW_REVIEW)
                    baseActions.forEach {
                        if (it != MallOrderListAction.BUY_AGAIN && it != MallOrderListAction.VIEW_REVIEW) {
                            add(it)
                        }
                    }
                }
            }
        }
}

/** 是否已进入售后流程 */
fun MallOrderListRow.hasAftersaleApplied(): Boolean =
    products.any { it.hasAftersaleApplied() } || product.hasAftersaleApplied()

/** 售后单号：当前商品优先，否则取首个已申请售后的商品 */
fun MallOrderListRow.resolveAftersaleNo(): String {
    // The displayed product's number wins; otherwise the first product that has applied for
    // after-sale supplies it, and an empty string means none.
    product.resolvedAftersaleNo().takeIf { it.isNotEmpty() }?.let { return it }
    return products.firstOrNull { it.hasAftersaleApplied() }?.let { item -> item.resolvedAftersaleNo() }.orEmpty()
}

fun orderStatusAllowsAfterSaleApply(orderStatus: Int): Boolean =
    allowedAftersaleTypesForOrderStatus(orderStatus).isNotEmpty()

/**
 * Checks only the raw status list, so row-level filters such as multi-product or existing
 * after-sale do not apply here.
 */
fun orderStatusAllowsApplyRefund(orderStatus: Int, bizType: Int): Boolean {
    val actions =
        if (bizType == 2) {
            spiritBuyerActionsForOrderStatus(orderStatus)
        } else {
            actionsForOrderStatus(orderStatus)
        }
    return MallOrderListAction.APPLY_REFUND in actions
}

/**
 * Non-spirit orders in status 1, 3, 6, 9 or any unknown status get no actions.
 */
fun actionsForOrderStatus(status: Int): List<MallOrderListAction> = when (status) {
    0 -> listOf(MallOrderListAction.PAY, MallOrderListAction.CANCEL_ORDER)
    2, 10 -> listOf(
        MallOrderListAction.BUY_AGAIN,
        MallOrderListAction.DELETE_ORDER,
        MallOrderListAction.VIEW_PROGRESS,
    )
    4 -> listOf(
        MallOrderListAction.REMIND_SHIP,
        MallOrderListAction.APPLY_REFUND,
        MallOrderListAction.CONTACT_SELLER,
    )
    5 -> listOf(
        MallOrderListAction.VIEW_LOGISTICS,
        MallOrderListAction.CONFIRM_RECEIVE,
        MallOrderListAction.EXTEND_RECEIVE,
        MallOrderListAction.AFTER_SALE,
        MallOrderListAction.CONTACT_SELLER,
    )
    ORDER_STATUS_COMPLETED -> listOf(
        MallOrderListAction.REVIEW,
        MallOrderListAction.BUY_AGAIN,
        MallOrderListAction.AFTER_SALE,
        MallOrderListAction.DELETE_ORDER,
    )
    8 -> listOf(
        MallOrderListAction.BUY_AGAIN,
        MallOrderListAction.DELETE_ORDER,
        MallOrderListAction.VIEW_PROGRESS,
    )
    else -> emptyList()
}

/**
 * Each non-empty spirit list includes CONTACT_SPIRIT, and status 6 shares status 7's list.
 */
fun spiritBuyerActionsForOrderStatus(status: Int): List<MallOrderListAction> = when (status) {
    0 -> listOf(
        MallOrderListAction.PAY,
        MallOrderListAction.CONTACT_SPIRIT,
        MallOrderListAction.CANCEL_ORDER,
    )
    1 -> listOf(
        MallOrderListAction.CONTACT_SPIRIT,
        MallOrderListAction.CANCEL_ORDER,
    )
    2, 10 -> listOf(
        MallOrderListAction.BUY_AGAIN,
        MallOrderListAction.CONTACT_SPIRIT,
        MallOrderListAction.DELETE_ORDER,
    )
    4 -> listOf(
        MallOrderListAction.REMIND_SHIP,
        MallOrderListAction.CONTACT_SPIRIT,
        MallOrderListAction.APPLY_REFUND,
    )
    5 -> listOf(
        MallOrderListAction.CONFIRM_RECEIVE,
        MallOrderListAction.CONTACT_SPIRIT,
        MallOrderListAction.APPLY_REFUND,
    )
    6, ORDER_STATUS_COMPLETED -> listOf(
        MallOrderListAction.REVIEW,
        MallOrderListAction.BUY_AGAIN,
        MallOrderListAction.CONTACT_SPIRIT,
        MallOrderListAction.DELETE_ORDER,
    )
    8 -> listOf(
        MallOrderListAction.BUY_AGAIN,
        MallOrderListAction.CONTACT_SPIRIT,
        MallOrderListAction.DELETE_ORDER,
    )
    else -> emptyList()
}

@Suppress("ReturnCount")
fun splitOrderListActions(actions: List<MallOrderListAction>): OrderListActionSplit = when {
    // Example: five actions give three visible and two in overflow.
    actions.size <= ORDER_LIST_MAX_VISIBLE_ACTIONS ->
        OrderListActionSplit(visible = actions, overflow = emptyList())
    else ->
        OrderListActionSplit(
            visible = actions.take(ORDER_LIST_MAX_VISIBLE_ACTIONS),
            overflow = actions.drop(ORDER_LIST_MAX_VISIBLE_ACTIONS),
        )
}

/**
 * Without this name, the extension would have the same JVM signature as the top-level
 * formatOrderAmountYuan(Double).
 */
@JvmName("formatOrderAmountYuanOf")
fun Double.formatOrderAmountYuan(): String = formatOrderAmountYuan(this)
