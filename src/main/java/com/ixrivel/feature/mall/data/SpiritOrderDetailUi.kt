/*
 * Derives everything the order detail screen shows from OrderDetailData: status flags, header
 * titles and tips, delivery times and badges, amounts, review stars and the layout of info rows.
 * The refund checks come first in several places, and a positive refundStatus overrides
 * orderStatus unless orderStatus is 2. Most functions build on one another: the status label reads
 * the refund flags, the header tip reads the delivery badge, and amounts fall back through several
 * sources. Guard state is read from SpiritGuardTokenStore by order number, and the caller must
 * pass it into spiritHeaderTipText.
 */
package com.ixrivel.feature.mall.data

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.core.model.mall.*
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.local.SpiritGuardTokenStore
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Trims the label and returns false for a blank one before any resource lookup; otherwise it is
 * true only if the label equals one of the three remark strings.
 */
internal fun Context.isSpiritOrderRemarkMetaLabel(label: String): Boolean {
    val normalized = label.trim()
    if (normalized.isEmpty()) return false
    return normalized == getString(R.string.spirit_order_info_remark) ||
        normalized == getString(R.string.label_remark_colon) ||
        normalized == getString(R.string.spirit_product_order_info_buyer_remark)
}

/** 右对齐说明文字换行时，与左侧标签顶对齐。 */
internal fun View.applySpiritOrderMetaRowMultiline(multiline: Boolean) {
    // Does nothing if the view is not a LinearLayout or has no meta_value child.
    val row = this as? LinearLayout ?: return
    val value = row.findViewById<TextView>(R.id.meta_value) ?: return
    // Multiline lets the value wrap without limit and aligns it to the top; single line cuts it to
    // one line with an ellipsis and centers it.
    if (multiline) {
        row.gravity = Gravity.TOP
        value.maxLines = Int.MAX_VALUE
        value.ellipsize = null
        value.gravity = Gravity.TOP or Gravity.END
    } else {
        row.gravity = Gravity.CENTER_VERTICAL
        value.maxLines = 1
        value.ellipsize = TextUtils.TruncateAt.END
        value.gravity = Gravity.CENTER_VERTICAL or Gravity.END
    }
}

internal fun formatSpiritOrderYuanDetail(amount: Double): String = formatSpiritOrderYuan(amount)

/**
 * Flattens items across all shop groups, keeping group order.
 */
internal fun OrderDetailData.spiritDetailItems(): List<OrderItem> =
    effectiveShopGroups().flatMap { it.items }

/**
 * When orderStatus is 2 the refund flags are ignored, so that order never shows a refund header.
 */
internal fun OrderDetailData.isSpiritRefunded(): Boolean =
    orderStatus != 2 &&
        refundStatus == 2

internal fun OrderDetailData.isSpiritRefunding(): Boolean =
    orderStatus != 2 &&
        refundStatus == 1

internal fun OrderDetailData.isSpiritRefundHeader(): Boolean =
    isSpiritRefunding() || isSpiritRefunded()

internal fun OrderDetailData.isSpiritRejected(): Boolean =
    orderStatus == 2

internal fun OrderDetailData.isSpiritClosedHeader(): Boolean =
    orderStatus == 10 ||
        orderStatus == 8

internal fun OrderDetailData.isSpiritCompletedHeader(): Boolean =
    orderStatus == 6 ||
        orderStatus == 7

internal fun OrderDetailData.showsSpiritServiceReviewRow(): Boolean =
    orderStatus == 7 && isComment == true

internal fun OrderDetailData.showsSpiritAcceptActions(): Boolean =
    spiritListActionBarMode() == SpiritOrderListActionBarMode.ACCEPT_REJECT

/**
 * Only refunding orders in status 4 or 5 qualify; status 6 with refundStatus 1 returns false.
 */
internal fun OrderDetailData.needsSpiritApproveRefund(): Boolean =
    isSpiritRefunding() &&
        (orderStatus == 4 ||
            orderStatus == 5)

/**
 * Guard state is kept in SpiritGuardTokenStore, keyed by orderNo, not in the order data.
 */
internal fun OrderDetailData.isSpiritSecurityGuardActive(context: Context): Boolean =
    SpiritGuardTokenStore.has(context, orderNo)

internal fun OrderDetailData.showsSpiritBottomActionBar(): Boolean =
    spiritListActionBarMode() != SpiritOrderListActionBarMode.HIDDEN

internal fun OrderDetailData.showsSpiritHeaderTip(): Boolean =
    orderStatus == 1 ||
        orderStatus == 4 ||
        orderStatus == 5

internal fun OrderDetailData.showsSpiritPendingAcceptTip(): Boolean =
    orderStatus == 1

/**
 * The refund states are checked before the status table, so a refunded order in status 6 reads as
 * refunded, not completed. Unknown codes get the fallback string.
 */
internal fun OrderDetailData.spiritStatusLabel(context: Context): String {
    if (isSpiritRefunded()) {
        return context.getString(R.string.spirit_order_status_refunded)
    }
    if (isSpiritRefunding()) {
        return context.getString(R.string.spirit_order_status_refunding)
    }
    return when (orderStatus) {
        1 -> context.getString(R.string.spirit_order_waiting_accept_title)
        2 -> context.getString(R.string.spirit_order_status_rejected)
        4 -> context.getString(R.string.spirit_order_refunding_delivery_banner)
        5 -> context.getString(R.string.spirit_order_status_pending_receipt)
        6,
        7,
        -> context.getString(R.string.spirit_order_status_completed)
        8 -> context.getString(R.string.spirit_order_status_cancelled)
        10 -> context.getString(R.string.order_status_closed)
        else -> context.getString(R.string.order_status_fallback)
    }
}

internal fun OrderDetailData.spiritCompletedDeliverClock(): String? {
    val raw = finishTime?.trim().orEmpty()
    if (raw.isEmpty()) return null
    // 取结束时间末尾的 H:mm / HH:mm（秒可选）
    val match = Regex("(\\d{1,2}:\\d{2})(?::\\d{2})?\\s*$").find(raw) ?: return null
    return match.groupValues[1]
}

/**
 * Joins name and phone with one space when both exist. With no name it returns the phone, which
 * may be empty.
 */
internal fun OrderDetailData.spiritReceiverLine(): String {
    val address = resolvedAddress()
    val name = address.spiritReceiverName()
    val phone = address.spiritReceiverPhone()
    return when {
        name.isNotEmpty() && phone.isNotEmpty() -> "$name $phone"
        name.isNotEmpty() -> name
        else -> phone
    }
}

/**
 * An explicit deliveryTimeType of 1 or 2 wins. Otherwise any non-blank start or end time means
 * NOW, and no type and no times gives null.
 */
internal fun OrderDetailData.spiritDeliveryBadgeKind(): SpiritDeliveryBadgeKind? =
    when {
        deliveryTimeType == 1 ->
            SpiritDeliveryBadgeKind.NOW
        deliveryTimeType == 2 ->
            SpiritDeliveryBadgeKind.SCHEDULE
        !deliveryTimeStart.isNullOrBlank() || !deliveryTimeEnd.isNullOrBlank() ->
            SpiritDeliveryBadgeKind.NOW
        else -> null
    }

internal fun OrderDetailData.spiritDeliveryDeadlineClock(): String? =
    freightDateTimeDisplayHm(deliveryTimeEnd)

internal fun OrderDetailData.spiritCompletedSubtitle(context: Context): String =
    spiritCompletedDeliverClock()?.takeIf { it.isNotEmpty() }?.let {
        context.getString(R.string.spirit_order_completed_subtitle_with_deliver, it)
    } ?: context.getString(R.string.spirit_order_completed_subtitle_default)

internal fun OrderDetailData.spiritClosedSubtitle(context: Context): String =
    context.getString(
        if (orderStatus == 8) {
            R.string.spirit_order_rejected_subtitle
        } else {
            R.string.spirit_order_cancelled_subtitle
        }
    )

/**
 * A string already in canonical form is returned unchanged. Any other string is parsed with
 * parseTimeToMillis and formatted again in that pattern, and parse failure gives null.
 */
internal fun formatSpiritRefundAutoAgreeTime(raw: String?): String? {
    val trimmed = raw?.trim().orEmpty()
    if (trimmed.isEmpty()) return null
    if (Regex("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$").matches(trimmed)) return trimmed
    val ms = parseTimeToMillis(trimmed) ?: return null
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        .format(ms)
}

internal fun OrderDetailData.spiritRefundHeaderTip(context: Context): String {
    val autoAgree = formatSpiritRefundAutoAgreeTime(refundAutoAgreeTime)
    // Uses the timed tip only when formatting produced a non-empty string.
    return if (!autoAgree.isNullOrEmpty()) {
        context.getString(R.string.spirit_order_refund_header_tip_with_time, autoAgree)
    } else {
        context.getString(R.string.spirit_order_refund_header_tip_default)
    }
}

internal fun OrderDetailData.spiritRejectReasonText(): String =
    rejectReason.orEmpty()

internal fun OrderDetailData.spiritRefundReasonLine(context: Context): String? {
    val reason = refundReason.orEmpty()
    if (reason.isEmpty()) return null
    return context.getString(R.string.spirit_order_refund_reason_line, reason)
}

/**
 * Tries three sources in order: a positive refundAmount, then the summed refundable amount of
 * items with an aftersale applied, then the displayed pay amount. For example, refundAmount 0 with
 * applied items of 12.5 and 7.5 gives 20.0.
 */
internal fun OrderDetailData.spiritRefundAmountYuan(): Double {
    refundAmount?.takeIf { it > 0 }?.let { return it }
    val refundable = spiritDetailItems()
        .filter { it.hasAftersaleApplied() }
        .sumOf { it.resolveRefundableAmount() }
    return refundable.takeIf { it > 0 } ?: displayPayAmountYuan()
}

/**
 * When totalAmount is not positive it is rebuilt from the parts: pay 88 plus discount 12 gives
 * 100.
 */
internal fun OrderDetailData.spiritTotalAmountYuan(): Double =
    if (totalAmount > 0) totalAmount else spiritPayAmountYuan() + spiritDiscountYuan()

internal fun OrderDetailData.spiritPaymentMethodLabel(): String =
    channelName.resolveDisplayName("")

internal fun OrderDetailData.spiritRemarkText(): String =
    buyerRemark.orEmpty()

/**
 * guardActive comes from the caller and defaults to false, which selects the plain delivering
 * text. Status 4 picks the scheduled text only for a SCHEDULE badge, and a null badge counts as
 * now. Status 5 with guard adds the deadline clock when there is one. Other statuses give null.
 */
internal fun OrderDetailData.spiritHeaderTipText(
    context: Context,
    guardActive: Boolean = false,
): String? = when (orderStatus) {
    1 ->
        context.getString(R.string.spirit_order_waiting_accept_subtitle)
    4 ->
        when (spiritDeliveryBadgeKind()) {
            SpiritDeliveryBadgeKind.SCHEDULE ->
                context.getString(R.string.spirit_order_header_tip_schedule_delivery)
            else ->
                context.getString(R.string.spirit_order_header_tip_now_delivery)
        }
    5 ->
        if (guardActive) {
            val deadline = spiritDeliveryDeadlineClock()
            if (!deadline.isNullOrEmpty()) {
                context.getString(R.string.spirit_order_header_tip_delivering_guard_with_time, deadline)
            } else {
                context.getString(R.string.spirit_order_header_tip_delivering_guard)
            }
        } else {
            context.getString(R.string.spirit_order_header_tip_delivering)
        }
    else -> null
}

internal fun OrderDetailData.spiritDistanceLabel(): String? =
    formatSpiritDeliveryDistanceLabel(deliveryDistance?.distance, distance)

/** 订单信息「时间」：`deliveryTimeStart` ~ `deliveryTimeEnd`。 */
internal fun OrderDetailData.spiritOrderInfoDeliveryTimeText(): String =
    formatSpiritDeliveryWindow(
        startRaw = deliveryTimeStart,
        endRaw = deliveryTimeEnd,
        fromNowWhenEmpty = true,
    )

internal fun OrderDetailData.spiritOrderInfoDeliveryTimeLabelRes(): Int {
    // A refund header always uses the plain delivery-time label, even for statuses 4 to 7.
    if (isSpiritRefundHeader()) return R.string.spirit_order_info_delivery_time
    return when (orderStatus) {
        4,
        5,
        6,
        7,
        -> R.string.spirit_order_info_expected_delivery
        else -> R.string.spirit_order_info_delivery_time
    }
}

/**
 * Same formatting and arguments as the order info time text, so the headline and the info row show
 * the same window.
 */
internal fun OrderDetailData.spiritDeliveryHeadlineText(): String =
    formatSpiritDeliveryWindow(
        startRaw = deliveryTimeStart,
        endRaw = deliveryTimeEnd,
        fromNowWhenEmpty = true,
    )

internal fun OrderDetailData.spiritDeliveryScoreStars(): Float =
    normalizeSpiritReviewScore(deliveryScore)

internal fun OrderItem.spiritProductScoreStars(): Float =
    normalizeSpiritReviewScore(productScore)

internal fun OrderDetailData.spiritServiceScoreStars(): Float =
    normalizeSpiritReviewScore(serviceScore)

/** 缺省为满分；大于 5 的分值按 10 分制折算，结果限制在 0..5。 */
internal fun normalizeSpiritReviewScore(raw: Double?): Float {
    if (raw == null) return 5.0f
    if (raw <= 0.0) return 0.0f
    // For example, 4.5 stays 4.5, 8.0 becomes 4.0, and 12.0 becomes 6.0 and is then clamped to
    // 5.0.
    return (if (raw > 5.0) raw / 2.0 else raw).toFloat().coerceIn(0.0f, 5.0f)
}

internal fun OrderDetailData.spiritPayAmountYuan(): Double = displayPayAmountYuan()

/**
 * A negative coupon amount counts as zero, so it never adds to the total.
 */
internal fun OrderDetailData.spiritDiscountYuan(): Double = couponAmount.coerceAtLeast(0.0)

/**
 * A positive totalQuantity is rounded, so 2.6 gives 3. Otherwise item quantities are summed, with
 * negative values counted as 0.
 */
internal fun OrderDetailData.spiritItemCount(): Int =
    if (totalQuantity > 0.0) {
        totalQuantity.roundToInt()
    } else {
        spiritDetailItems().sumOf { it.quantity.coerceAtLeast(0) }
    }

/**
 * The receiver may be null; fullAddressLine receives it as is.
 */
internal fun AddressData?.spiritDetailAddressLine(): String = fullAddressLine()
