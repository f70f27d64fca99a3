/*
 * Turns order data into the text, colors, badges and action choices an order list shows. Refund
 * state is checked before the plain orderStatus, so it overrides the status in the label, color,
 * action bar mode and card actions. Delivery text goes through formatSpiritDeliveryWindow, which
 * puts a day label from spiritDeliveryDayLabel in front of hour-minute times.
 * showsSpiritDeliveryMeta gates both the time text and the badge. Money helpers give plain, fixed
 * two-decimal or spannable amounts in which the currency sign is drawn smaller. Nothing keeps
 * state; each call reads only its arguments and the current clock.
 */
package com.ixrivel.feature.mall.data

import app.util3.coerceAtLeastZero

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import com.ixrivel.feature.mall.R

import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

/**
 * Matched against deliveryTimeType in spiritDeliveryBadgeKind.
 */
const val SPIRIT_DELIVERY_TIME_NOW = 1
const val SPIRIT_DELIVERY_TIME_SCHEDULE = 2
/**
 * Order status codes. Most functions below compare orderStatus with the bare numbers (1, 2, 4, 5,
 * 6, 7, 8, 10), so changing a value here leaves those checks as they are.
 */
const val SPIRIT_ORDER_STATUS_CANCELLED = 8
const val SPIRIT_ORDER_STATUS_CLOSED = 10
const val SPIRIT_ORDER_STATUS_COMPLETED = 7
const val SPIRIT_ORDER_STATUS_PENDING_ACCEPT = 1
const val SPIRIT_ORDER_STATUS_PENDING_RECEIVE = 5
const val SPIRIT_ORDER_STATUS_PENDING_REVIEW = 6
const val SPIRIT_ORDER_STATUS_PENDING_SHIP = 4
const val SPIRIT_ORDER_STATUS_REFUND_FILTER = 11
const val SPIRIT_ORDER_STATUS_REJECTED = 2

/**
 * A positive totalQuantity wins and is rounded to the nearest whole number (2.5 gives 3).
 * Otherwise item quantities are summed with negatives counted as 0, so an order without items
 * gives 0.
 */
fun OrderInfo.spiritItemCount(): Int {
    if (totalQuantity > 0.0) return totalQuantity.roundToInt()
    return spiritListItems().sumOf { it.quantity.coerceAtLeast(0) }
}

/**
 * When any item exists, only the items' payAmount values are summed and totalAmount is ignored. An
 * order with no items falls back to totalAmount.
 */
fun OrderInfo.spiritDisplayAmountYuan(): Double {
    val items = spiritListItems()
    if (items.isNotEmpty()) {
        return items.sumOf { it.payAmount.coerceAtLeastZero() }
    }
    return totalAmount.coerceAtLeastZero()
}

/**
 * Flattens the items of every group from effectiveShopGroups, keeping group order.
 */
fun OrderInfo.spiritListItems(): List<OrderItem> =
    effectiveShopGroups().flatMap { it.items }

/**
 * Name and phone are joined with one space. If only one is present it is used alone, and if
 * neither is present the result is empty.
 */
fun OrderInfo.spiritReceiverLine(): String {
    val name = address.spiritReceiverName()
    val phone = address.spiritReceiverPhone()
    return when {
        name.isNotEmpty() && phone.isNotEmpty() -> "$name $phone"
        name.isNotEmpty() -> name
        else -> phone
    }
}

/**
 * A null address or a null field gives an empty string.
 */
fun AddressData?.spiritReceiverName(): String = this?.receiverName.orEmpty().trim()

fun AddressData?.spiritReceiverPhone(): String = this?.receiverPhone.orEmpty().trim()

fun AddressData?.spiritAddressLine(): String = this?.addressDetail.orEmpty().trim()

/**
 * Refund state counts only when orderStatus is not 2. Here refundStatus 1 means refunding and 2
 * means refunded.
 */
fun OrderInfo.isSpiritRefunding(): Boolean =
    orderStatus != 2 && refundStatus == 1

fun OrderInfo.isSpiritRefunded(): Boolean =
    orderStatus != 2 && refundStatus == 2

fun OrderInfo.isSpiritRefundStatus(): Boolean =
    isSpiritRefunding() || isSpiritRefunded()

/**
 * Approval is offered only for a refunding order at status 4 or 5.
 */
fun OrderInfo.needsSpiritApproveRefund(): Boolean =
    isSpiritRefunding() && (orderStatus == 4 || orderStatus == 5)

/**
 * Adds the suffix and, unlike spiritDeliveryTimeText, is not gated by showsSpiritDeliveryMeta.
 */
fun OrderInfo.spiritDeliveryHeadline(): String =
    formatSpiritDeliveryWindow(
        startRaw = deliveryTimeStart,
        endRaw = deliveryTimeEnd,
        withDeliverSuffix = true,
    )

fun OrderInfo.spiritDeliveryTimeText(): String {
    if (!showsSpiritDeliveryMeta()) return ""
    return formatSpiritDeliveryWindow(
        startRaw = deliveryTimeStart,
        endRaw = deliveryTimeEnd,
        withDeliverSuffix = false,
    )
}

/**
 * Builds the day label followed by the time range. Example: start 10:00, end 11:30 and a start on
 * the current day give the today label plus "10:00-11:30". With fromNowWhenEmpty, a missing start
 * becomes the current HH:MM from %tR.
 */
fun formatSpiritDeliveryWindow(
    startRaw: String?,
    endRaw: String?,
    withDeliverSuffix: Boolean = false,
    fromNowWhenEmpty: Boolean = false,
): String {
    // With fromNowWhenEmpty, a window without a start begins now.
    val start = freightDateTimeDisplayHm(startRaw).orEmpty()
        .ifEmpty { if (fromNowWhenEmpty) String.format(Locale.CHINA, "%tR", Calendar.getInstance()) else "" }
    val end = freightDateTimeDisplayHm(endRaw).orEmpty()
    if (start.isEmpty() && end.isEmpty()) return ""
    // The day comes from startRaw whenever it is non-null, and from endRaw only when startRaw is
    // null. A start filled in from now still takes its day from the raw values.
    val day = spiritDeliveryDayLabel(startRaw ?: endRaw)
    val range = when {
        start.isNotEmpty() && end.isNotEmpty() -> "$start-$end"
        start.isNotEmpty() -> start
        end.isNotEmpty() -> end
        else -> ""
    }
    val body = "$day$range"
    return if (withDeliverSuffix) "${body}${SPIRIT_ORDER_LIST_TIME_SUFFIX}" else body
}

private const val SPIRIT_ORDER_LIST_TIME_SUFFIX: String = "送达"

/**
 * Returns null when normalizing fails or the text does not match yyyy-MM-dd HH:mm:ss. runCatching
 * absorbs the parse exception.
 */
private fun parseSpiritDeliveryCalendar(raw: String?): Calendar? {
    val normalized = freightSubmitDateTimeNormalize(raw) ?: return null
    val date = runCatching {
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(normalized)
    }.getOrNull() ?: return null
    return Calendar.getInstance(Locale.CHINA).apply { time = date }
}

/**
 * Gives an empty string when the value does not parse, so the window then shows times only.
 */
private fun spiritDeliveryDayLabel(raw: String?): String {
    val target = parseSpiritDeliveryCalendar(raw) ?: return ""
    val now = Calendar.getInstance(Locale.CHINA)
    // Encodes a calendar day as yyyyMMdd so days can be compared directly.
    fun dayKey(cal: Calendar): Int =
        cal.get(Calendar.YEAR) * 10_000 +
            (cal.get(Calendar.MONTH) + 1) * 100 +
            cal.get(Calendar.DAY_OF_MONTH)
    val todayKey = dayKey(now)
    val targetKey = dayKey(target)
    // Tomorrow is found by adding a day to a clone. Calendar handles month and year rollover (Jan
    // 31 becomes Feb 1), and now itself is left unchanged.
    val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
    return when {
        targetKey == todayKey -> "今天"
        targetKey == dayKey(tomorrow) -> "明天"
        else -> java.text.SimpleDateFormat("M月d日", Locale.CHINA).format(target.time)
    }
}

/**
 * Returns false for statuses 6 and 7 and for any refund state, which hides both the time text and
 * the badge.
 */
fun OrderInfo.showsSpiritDeliveryMeta(): Boolean =
    orderStatus != 6 &&
        orderStatus != 7 &&
        !isSpiritRefundStatus()

fun OrderInfo.spiritDistanceLabel(): String? =
    formatSpiritDeliveryDistanceLabel(
        meters = deliveryDistance?.distance,
        legacyKm = distance,
    )

fun formatSpiritDeliveryDistanceLabel(
    meters: Double?,
    legacyKm: Double?,
): String? {
    // Meters take precedence: 850.6 gives "850m" (truncated) and 1234 gives "1.2km". legacyKm is
    // used only when meters is null or not positive, and a km value that is not positive gives
    // null.
    if (meters != null && meters > 0.0) {
        return if (meters < 1000.0) {
            String.format(Locale.CHINA, "%dm", meters.toInt())
        } else {
            String.format(Locale.CHINA, "%.1fkm", meters / 1000.0)
        }
    }
    val km = legacyKm ?: return null
    if (km <= 0.0) return null
    return String.format(Locale.CHINA, "%.1fkm", km)
}

/**
 * Known types map directly. An unknown type that has any non-blank time counts as NOW, and with no
 * time the result is null.
 */
fun OrderInfo.spiritDeliveryBadgeKind(): SpiritDeliveryBadgeKind? {
    if (!showsSpiritDeliveryMeta()) return null
    return when (deliveryTimeType) {
        SPIRIT_DELIVERY_TIME_NOW -> SpiritDeliveryBadgeKind.NOW
        SPIRIT_DELIVERY_TIME_SCHEDULE -> SpiritDeliveryBadgeKind.SCHEDULE
        else -> when {
            !deliveryTimeStart.isNullOrBlank() || !deliveryTimeEnd.isNullOrBlank() ->
                SpiritDeliveryBadgeKind.NOW
            else -> null
        }
    }
}

/**
 * muted takes priority over the kind.
 */
fun SpiritDeliveryBadgeKind.timeColorRes(muted: Boolean): Int =
    if (muted) {
        R.color.pd_spirit_order_value
    } else if (this == SpiritDeliveryBadgeKind.NOW) {
        R.color.pd_spirit_order_red
    } else {
        R.color.pd_spirit_order_green
    }

/**
 * Refund states get the default color even at status 1 or 4.
 */
fun OrderInfo.spiritStatusColorRes(): Int =
    if (isSpiritRefundStatus()) {
        R.color.pd_spirit_order_status_default
    } else when (orderStatus) {
        1, 4 -> R.color.pd_spirit_order_accept
        else -> R.color.pd_spirit_order_status_default
    }

/**
 * The filter check runs before the refund checks. A completed order under the pending-review
 * filter therefore shows pending review even when it is refunded.
 */
fun OrderInfo.spiritStatusLabel(context: Context, listFilterStatus: Int? = null): String {
    // Completed orders shown under the pending-review filter keep the pending-review label.
    if (listFilterStatus == SPIRIT_ORDER_STATUS_PENDING_REVIEW && orderStatus == SPIRIT_ORDER_STATUS_COMPLETED) {
        return context.getString(R.string.pd_spirit_order_status_pending_review)
    }
    return when {
        isSpiritRefunded() -> context.getString(R.string.pd_spirit_order_status_refunded)
        isSpiritRefunding() -> context.getString(R.string.pd_spirit_order_status_refund_pending)
        else -> context.getString(
            when (orderStatus) {
                1 -> R.string.pd_spirit_order_status_pending_accept
                2 -> R.string.pd_spirit_order_status_rejected
                4 -> R.string.pd_spirit_order_status_pending_ship
                5 -> R.string.pd_spirit_order_status_pending_receive
                6 -> R.string.pd_spirit_order_status_pending_review
                7 -> R.string.pd_spirit_order_status_completed
                8 -> R.string.pd_spirit_order_status_cancelled
                10 -> R.string.order_closed_status
                else -> R.string.item_status
            }
        )
    }
}

fun SpiritMerchantListAction.isPrimaryAction(): Boolean = true

fun SpiritMerchantListAction.labelRes(): Int = when (this) {
    SpiritMerchantListAction.SHIP -> R.string.pd_spirit_order_action_ship
    SpiritMerchantListAction.DELIVER -> R.string.pd_spirit_order_action_deliver
}

/**
 * Only statuses 4 and 5 have merchant actions, and each of those lists holds a single action.
 */
fun spiritMerchantListActions(status: Int): List<SpiritMerchantListAction> = when (status) {
    4 -> listOf(SpiritMerchantListAction.SHIP)
    5 -> listOf(SpiritMerchantListAction.DELIVER)
    else -> emptyList()
}

/**
 * Only ACCEPT and SHIP widen their button.
 */
fun SpiritListPrimaryAction.expandsWidth(): Boolean = when (this) {
    SpiritListPrimaryAction.ACCEPT,
    SpiritListPrimaryAction.SHIP,
    -> true
    else -> false
}

fun SpiritListPrimaryAction.labelRes(): Int = when (this) {
    SpiritListPrimaryAction.ACCEPT -> R.string.pd_spirit_order_action_accept
    SpiritListPrimaryAction.SHIP -> R.string.pd_spirit_order_action_ship
    SpiritListPrimaryAction.DELIVER -> R.string.pd_spirit_order_action_deliver
    SpiritListPrimaryAction.VIEW_REVIEW -> R.string.pd_spirit_order_action_view_review
    SpiritListPrimaryAction.APPROVE_REFUND -> R.string.pd_spirit_order_action_to_approve
}

/**
 * Follows the action bar mode, so this is true only for status 1 with no refund state.
 */
fun OrderInfo.showsSpiritAcceptActions(): Boolean =
    spiritListActionBarMode() == SpiritOrderListActionBarMode.ACCEPT_REJECT

/**
 * Branch order matters. The refund checks come first, so a refunding order at status 1 gets
 * CONTACT_ONLY rather than ACCEPT_REJECT. Statuses without a branch, such as 3 or 9, give HIDDEN.
 */
fun OrderInfo.spiritListActionBarMode(): SpiritOrderListActionBarMode = when {
    needsSpiritApproveRefund() -> SpiritOrderListActionBarMode.CONTACT_AND_APPROVE_REFUND
    isSpiritRefunding() || isSpiritRefunded() -> SpiritOrderListActionBarMode.CONTACT_ONLY
    orderStatus == 1 -> SpiritOrderListActionBarMode.ACCEPT_REJECT
    orderStatus == 4 -> SpiritOrderListActionBarMode.CONTACT_AND_SHIP
    orderStatus == 5 -> SpiritOrderListActionBarMode.CONTACT_GUARD_DELIVER
    orderStatus == 7 && isComment == true -> SpiritOrderListActionBarMode.CONTACT_AND_VIEW_REVIEW
    orderStatus == 7 -> SpiritOrderListActionBarMode.CONTACT_ONLY
    orderStatus == 2 || orderStatus == 6 || orderStatus == 8 || orderStatus == 10 ->
        SpiritOrderListActionBarMode.CONTACT_ONLY
    else -> SpiritOrderListActionBarMode.HIDDEN
}

/**
 * Repeats the OrderInfo rules using OrderDetailData's own refund checks. A rule changed in one
 * copy must also be changed in the other, or list and detail will disagree.
 */
fun OrderDetailData.spiritListActionBarMode(): SpiritOrderListActionBarMode = when {
    needsSpiritApproveRefund() -> SpiritOrderListActionBarMode.CONTACT_AND_APPROVE_REFUND
    isSpiritRefunding() || isSpiritRefunded() -> SpiritOrderListActionBarMode.CONTACT_ONLY
    orderStatus == 1 -> SpiritOrderListActionBarMode.ACCEPT_REJECT
    orderStatus == 4 -> SpiritOrderListActionBarMode.CONTACT_AND_SHIP
    orderStatus == 5 -> SpiritOrderListActionBarMode.CONTACT_GUARD_DELIVER
    orderStatus == 7 && isComment == true -> SpiritOrderListActionBarMode.CONTACT_AND_VIEW_REVIEW
    orderStatus == 7 -> SpiritOrderListActionBarMode.CONTACT_ONLY
    orderStatus == 2 || orderStatus == 6 || orderStatus == 8 || orderStatus == 10 ->
        SpiritOrderListActionBarMode.CONTACT_ONLY
    else -> SpiritOrderListActionBarMode.HIDDEN
}

/**
 * Differs from spiritListActionBarMode in three ways. Status 1 shows reject without contact. A
 * completed order shows VIEW_REVIEW only when it is commented and not under the pending-review
 * filter. Every other case, unknown statuses included, shows contact instead of hiding the bar.
 */
fun OrderInfo.spiritListCardActions(listFilterStatus: Int? = null): SpiritListCardActions = when {
    needsSpiritApproveRefund() -> SpiritListCardActions(
        showContact = true,
        primary = SpiritListPrimaryAction.APPROVE_REFUND,
    )
    isSpiritRefunding() || isSpiritRefunded() -> SpiritListCardActions(
        showContact = true,
    )
    orderStatus == 1 -> SpiritListCardActions(
        showReject = true,
        primary = SpiritListPrimaryAction.ACCEPT,
    )
    orderStatus == 4 -> SpiritListCardActions(
        showContact = true,
        primary = SpiritListPrimaryAction.SHIP,
    )
    orderStatus == 5 -> SpiritListCardActions(
        showContact = true,
        showGuard = true,
        primary = SpiritListPrimaryAction.DELIVER,
    )
    orderStatus == 7 && listFilterStatus != SPIRIT_ORDER_STATUS_PENDING_REVIEW && isComment == true -> SpiritListCardActions(
        showContact = true,
        primary = SpiritListPrimaryAction.VIEW_REVIEW,
    )
    else -> SpiritListCardActions(
        showContact = true,
    )
}

/**
 * Infinity, NaN and negative amounts become 0, and groups are comma-separated: 12345.6 gives
 * "¥12,345.60".
 */
fun formatSpiritOrderYuanFixed(amount: Double): String {
    val safe = if (amount.isInfinite() || amount.isNaN() || amount < 0.0) 0.0 else amount
    return String.format(Locale.CHINA, "¥%,.2f", safe)
}

fun formatSpiritOrderYuan(amount: Double): String =
    "¥${formatOrderAmountYuan(amount)}"

/**
 * The currency sign is sized 10dp (the true flag means dp) and the rest 16dp. A medium typeface
 * span covers the whole text.
 */
fun formatSpiritOrderYuanSpannable(amount: Double): CharSequence {
    val text = formatSpiritOrderYuan(amount)
    val span = SpannableString(text)
    // The text always starts with the sign; coerceAtMost keeps the end index in range for any
    // length.
    val unitEnd = 1.coerceAtMost(text.length)
    span.setSpan(
        AbsoluteSizeSpan(10, true),
        0,
        unitEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    // The second size span is set only when characters follow the sign.
    if (text.length > unitEnd) {
        span.setSpan(
            AbsoluteSizeSpan(16, true),
            unitEnd,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    span.setSpan(
        SpiritOrderMediumTypefaceSpan,
        0,
        text.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    return span
}

/**
 * Same layout as formatSpiritOrderYuanSpannable, but with 12dp for the sign and 18dp for the
 * digits.
 */
fun formatSpiritOrderPaySpannable(amount: Double): CharSequence {
    val text = formatSpiritOrderYuan(amount)
    val span = SpannableString(text)
    val unitEnd = 1.coerceAtMost(text.length)
    span.setSpan(
        AbsoluteSizeSpan(12, true),
        0,
        unitEnd,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    if (text.length > unitEnd) {
        span.setSpan(
            AbsoluteSizeSpan(18, true),
            unitEnd,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    span.setSpan(
        SpiritOrderMediumTypefaceSpan,
        0,
        text.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    return span
}

/**
 * Gives 3 as "x3"; zero and negative values are printed as they are.
 */
fun formatSpiritOrderQty(quantity: Int): String =
    "x$quantity"

/**
 * A null remark gives an empty string.
 */
fun OrderInfo.spiritRemarkText(): String =
    buyerRemark.orEmpty().trim()
