/*
 * Renders an order detail screen as a RecyclerView list of mixed rows, with one layout for each
 * MallOrderDetailItem subtype, covering both the general mall order and the spirit order variants.
 * getDefItemViewType maps each item subtype to a private TYPE_* code, onCreateDefViewHolder turns
 * that code into a layout, and convert sends each item to an inline block or a bind* helper that
 * fills views and attaches click listeners leading to the nullable callback fields. Pay countdowns
 * work through view tags: address rows and spirit unpaid headers store their expiry millis on the
 * row view, spirit rows also store a marker and their delivery text, and refreshCountdowns later
 * reads those tags from the children of tickerRecyclerView to rewrite the text and fire onExpired.
 * The showAllProducts and showAllMeta flags belong to the whole adapter, so every ticket row and
 * every order-info row reads the same expanded state when it is bound.
 */
package com.ixrivel.feature.mall.adapter.order

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrivel.core.model.mall.resolveDisplayName
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.MallOrderDetailItem
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.applySpiritOrderMetaRowMultiline
import com.ixrivel.feature.mall.data.deliveryTypeLabelRes
import com.ixrivel.feature.mall.data.displayPayAmountYuan
import com.ixrivel.feature.mall.data.formatOrderAmountYuan
import com.ixrivel.feature.mall.data.formatPayCountdownHms
import com.ixrivel.feature.mall.data.formatPayCountdownMmSs
import com.ixrivel.feature.mall.data.formatSpiritOrderPaySpannable
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanDetail
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanFixed
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanSpannable
import com.ixrivel.feature.mall.data.hasAvailableStock
import com.ixrivel.feature.mall.data.isSpiritOrderRemarkMetaLabel
import com.ixrivel.feature.mall.data.refundedAmountYuan
import com.ixrivel.feature.mall.data.remainingPayMillis
import com.ixrivel.feature.mall.data.resolveAmountDetail
import com.ixrivel.feature.mall.data.resolveFreightAmountYuan
import com.ixrivel.feature.mall.data.spiritBuyerClosedSubtitleText
import com.ixrivel.feature.mall.data.spiritBuyerDeliveryWindowText
import com.ixrivel.feature.mall.data.spiritBuyerRefundedSubtitleText
import com.ixrivel.feature.mall.data.spiritBuyerRefundingSubtitleText
import com.ixrivel.feature.mall.data.tagTexts
import com.ixrivel.feature.mall.data.totalRewardPoints
import app.location2.MediaPermissionHelper
import app.constants.CopyClickListener
import app.constants.LeftSpacingDecoration
import app.constants.MallOrderDetailActionClickListener
import app.constants.MallOrderDetailProductClickListener
import app.constants.MallOrderDetailTicketClickListener
import app.constants.OrderItemAdapter
import app.constants.OrderItemClickLambda as StripItemClickCallback
import app.constants.ToggleClickListener
import app.feed.base.DelayedRunnable
import app.util3.DimenUtils
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Passes layout id 0 to the base class because the layout is chosen per view type in
 * onCreateDefViewHolder. The backing list starts empty, and rows arrive later through the base
 * adapter's data.
 */
class MallOrderDetailAdapter : BaseQuickAdapter<MallOrderDetailItem, BaseViewHolder>(0, ArrayList()) {
    /**
     * Click callbacks are nullable and called with ?.invoke, so leaving one unset turns the
     * matching tap into a no-op. Within this file's own code, onAddressClick receives a shop id,
     * onShopClick receives a logistics order number, and onProductClick receives the
     * OrderDetailData of an amount row.
     */
    @JvmField var onRetryClick: (() -> Unit)? = null
    @JvmField var onExpiredAction: (() -> Unit)? = null
    @JvmField var onAddressClick: ((String) -> Unit)? = null
    @JvmField var onProductClick: ((OrderDetailData) -> Unit)? = null
    @JvmField var onShipAction: ((String, OrderItem) -> Unit)? = null
    @JvmField var onOrderAction: ((String, OrderItem) -> Unit)? = null
    var onProductAction: ((MallOrderDetailItem.Product, OrderItem) -> Unit)? = null
    @JvmField var onItemAction: ((String, OrderItem) -> Unit)? = null
    var onStripItemAction: ((MallOrderDetailItem.SpiritProductStrip, OrderItem) -> Unit)? = null
    @JvmField var onShopClick: ((String) -> Unit)? = null
    var onPaymentClick: ((OrderDetailData) -> Unit)? = null
    var onGotoPaymentList: (() -> Unit)? = null
    var orderNo: String? = null
    /**
     * Must point at the RecyclerView that shows this adapter; refreshCountdowns returns at once
     * while it is null, so no countdown text is updated and no expiry is reported.
     */
    var tickerRecyclerView: RecyclerView? = null
    /**
     * Becomes true the first time refreshCountdowns finds a newly expired row. While it stays
     * true, later expiries are still recorded in notifiedOrderKeys but no longer call onExpired.
     * Nothing in this class sets it back to false.
     */
    var expiryNotified = false
    /** 倒计时走到 0 时触发（只通知一次）。 */
    var onExpired: (() -> Unit)? = null

    /**
     * These flags apply to the whole adapter and are read when a row is bound. showAllProducts
     * drives the spirit ticket's price breakdown and toggle label; showAllMeta decides whether the
     * spirit order-info block lists every row or only the first two. Both start expanded.
     */
    @JvmField var showAllProducts = true
    @JvmField var showAllMeta = true
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds expiry timestamps already counted as expired. Because add returns false for a
     * timestamp seen before, a row that stays expired across refreshes, or two rows sharing the
     * same expiry, is counted once. Entries are only ever added, never removed.
     */
    val notifiedOrderKeys = LinkedHashSet<Long>()
    val countdownTicker = DelayedRunnable(2, this)

    /**
     * A when expression without else must be exhaustive, so a new MallOrderDetailItem subtype will
     * not compile here until it gets a TYPE_* code. That code then also needs a layout in
     * onCreateDefViewHolder and a branch in convert.
     */
    override fun getDefItemViewType(position: Int): Int = when (data[position]) {
        is MallOrderDetailItem.Address -> TYPE_ADDRESS
        is MallOrderDetailItem.ShopHeader -> TYPE_SHOP_HEADER
        is MallOrderDetailItem.Product -> TYPE_PRODUCT
        is MallOrderDetailItem.AmountSummary -> TYPE_AMOUNT
        is MallOrderDetailItem.OrderMeta -> TYPE_META
        is MallOrderDetailItem.SpiritProductStrip -> TYPE_SPIRIT_STRIP
        is MallOrderDetailItem.SpiritUnpaidHeader -> TYPE_SPIRIT_UNPAID_HEADER
        is MallOrderDetailItem.SpiritStatusHeader -> TYPE_SPIRIT_STATUS_HEADER
        is MallOrderDetailItem.SpiritAddress -> TYPE_SPIRIT_ADDRESS
        is MallOrderDetailItem.SpiritTicket -> TYPE_SPIRIT_TICKET
        is MallOrderDetailItem.SpiritOrderInfo -> TYPE_SPIRIT_ORDER_INFO
        is MallOrderDetailItem.SpiritRefundAmount -> TYPE_SPIRIT_REFUND_AMOUNT
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each TYPE_* code must map to a layout containing the view ids its convert branch looks
        // up. A view type not listed here falls back to the address layout.
        val layoutRes = when (viewType) {
            TYPE_ADDRESS -> R.layout.mall_item_order_detail_address
            TYPE_SHOP_HEADER -> R.layout.mall_item_order_detail_shop
            TYPE_PRODUCT -> R.layout.mall_item_order_detail_product
            TYPE_AMOUNT -> R.layout.mall_item_order_detail_amount
            TYPE_META -> R.layout.mall_item_order_detail_meta
            TYPE_SPIRIT_STRIP -> R.layout.mall_item_order_detail_product_strip
            TYPE_SPIRIT_UNPAID_HEADER -> R.layout.mall_item_order_detail_spirit_unpaid_header
            TYPE_SPIRIT_STATUS_HEADER -> R.layout.mall_item_order_detail_status_header
            TYPE_SPIRIT_ADDRESS -> R.layout.mall_item_order_detail_spirit_address
            TYPE_SPIRIT_TICKET -> R.layout.mall_item_order_detail_ticket
            TYPE_SPIRIT_ORDER_INFO -> R.layout.mall_item_order_detail_order_info
            TYPE_SPIRIT_REFUND_AMOUNT -> R.layout.mall_item_order_detail_refund_amount
            else -> R.layout.mall_item_order_detail_address
        }
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself when
        // the holder is laid out.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
    }

    /**
     * Holders are reused across positions of the same type, so each branch writes visibility, text
     * and listeners for the views it touches instead of relying on layout defaults.
     */
    override fun convert(holder: BaseViewHolder, item: MallOrderDetailItem) {
        when (item) {
            is MallOrderDetailItem.SpiritUnpaidHeader -> {
                val itemView = holder.itemView
                itemView.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.mall_order_detail_status_bar)
                )
                // refreshCountdowns reads these two tags and the hint view's tag. A spirit marker
                // of true sends the row to bindCountdown rather than to the address-row status
                // tip.
                holder.itemView.setTag(R.id.mall_tag_address_expire_at, item.payExpireAtMillis)
                holder.itemView.setTag(R.id.mall_tag_address_is_spirit, true)
                // Stores deliveryEta on the hint view so a later refresh can rebuild the
                // highlighted hint without having the item at hand.
                holder.getView<TextView>(R.id.mall_address_hint).tag = item.deliveryEta
                // Draws the first frame of the countdown; refreshCountdowns repeats this same call
                // using the tag values stored above.
                bindCountdown(holder.itemView, item.payExpireAtMillis, item.deliveryEta)
            }
            is MallOrderDetailItem.SpiritStatusHeader -> {
                val context = holder.itemView.context
                val tvTitle = holder.getView<TextView>(R.id.mall_status_title)
                val tvTip = holder.getView<TextView>(R.id.mall_status_inline_tip)
                val tvSubtitle = holder.getView<TextView>(R.id.mall_status_subtitle)
                val ivStatus = holder.getView<ImageView>(R.id.mall_status_icon)
                val statusAvatarGroup = holder.getView<View>(R.id.mall_status_avatar_group)
                val logisticsRow = holder.getView<View>(R.id.mall_status_logistics_row)
                statusAvatarGroup.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.mall_order_detail_status_bar)
                )
                // Stays null unless the generic branch has logistics. Assigning it at the end
                // therefore also clears any listener left on this reused holder by an earlier
                // item.
                var logisticsClick: View.OnClickListener? = null
                // Style flags are tested in a fixed order: pendingAccept, rejected, pendingShip,
                // pendingReceive, completed, closed, refunding or refunded, then the generic
                // fallback. If several flags are true, only the first one in that order takes
                // effect.
                if (item.pendingAcceptStyle) {
                    ivStatus.isVisible = false
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = false
                    tvTitle.isVisible = true
                    tvTitle.text = context.getString(R.string.mall_order_detail_status_pending)
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        weight = 0f
                        tvTitle.layoutParams = this
                    }
                    tvTip.isVisible = false
                    (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                        tvTip.layoutParams = this
                    }
                    tvSubtitle.isVisible = true
                    tvSubtitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    tvSubtitle.text = context.getString(R.string.mall_order_detail_pending_accept_subtitle)
                    // DimenUtils.dpToPx scales the 14 dp side insets and 10 dp vertical insets to
                    // the screen density before they are applied as padding.
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                    )
                    logisticsRow.isVisible = false
                } else if (item.rejectedStyle) {
                    ivStatus.isVisible = false
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = false
                    tvTitle.isVisible = true
                    tvTitle.text = context.getString(R.string.mall_order_detail_status_rejected_title)
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        tvTitle.layoutParams = this
                    }
                    tvTip.isVisible = true
                    (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                        tvTip.layoutParams = this
                    }
                    tvTip.setPadding(0, 0, 0, DimenUtils.dpToPx(context, 4f))
                    // ifBlank falls back to the packaged rejected tip when the server text is
                    // empty or only whitespace; the subtitle below uses the same fallback rule.
                    tvTip.text = item.inlineTip.ifBlank {
                        context.getString(R.string.mall_order_detail_status_rejected_tip)
                    }
                    tvSubtitle.isVisible = true
                    tvSubtitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    tvSubtitle.text = item.subtitle.ifBlank {
                        context.getString(R.string.mall_order_detail_status_rejected_subtitle)
                    }
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                    )
                    logisticsRow.isVisible = false
                } else if (item.pendingShipStyle) {
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = false
                    ivStatus.isVisible = true
                    (ivStatus.layoutParams as ViewGroup.LayoutParams).apply {
                        width = DimenUtils.dpToPx(context, 32f)
                        height = DimenUtils.dpToPx(context, 32f)
                        ivStatus.layoutParams = this
                    }
                    tvTitle.isVisible = true
                    // A blank avatar URL shows the placeholder directly instead of starting a
                    // load. The same check appears before every avatar or product image load in
                    // this adapter.
                    val url = item.avatarUrl.trim()
                    if (url.isNotEmpty()) {
                        MediaPermissionHelper.loadAvatar(
                            context,
                            url,
                            ivStatus,
                            R.drawable.mall_ic_avatar_placeholder,
                        )
                    } else {
                        ivStatus.setImageResource(R.drawable.mall_ic_avatar_placeholder)
                    }
                    // spiritName is trimmed and passed as the format argument of the pending-ship
                    // title string.
                    tvTitle.text = context.getString(
                        R.string.mall_order_detail_status_pending_ship,
                        item.spiritName.trim(),
                    )
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        tvTitle.layoutParams = this
                    }
                    // Here both the title and the tip wrap their content, so the tip sits right
                    // after the title instead of stretching across the remaining width.
                    tvTip.isVisible = true
                    (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        tvTip.layoutParams = this
                    }
                    tvTip.setPadding(0, 0, 0, 0)
                    tvTip.text = item.inlineTip.ifBlank {
                        context.getString(R.string.mall_order_detail_status_pending_ship_tip)
                    }
                    tvSubtitle.isVisible = true
                    tvSubtitle.typeface = Typeface.DEFAULT
                    tvSubtitle.text = item.subtitle.ifBlank {
                        context.getString(R.string.mall_order_detail_status_pending_ship_subtitle)
                    }
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        0,
                    )
                    logisticsRow.isVisible = false
                } else if (item.pendingReceiveStyle) {
                    ivStatus.isVisible = false
                    // The title shows the trimmed tip and is hidden entirely when that tip is
                    // blank.
                    val tip = item.tip.trim()
                    tvTitle.isVisible = tip.isNotEmpty()
                    tvTitle.text = tip
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        tvTitle.layoutParams = this
                    }
                    tvTip.isVisible = true
                    (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        tvTip.layoutParams = this
                    }
                    tvTip.setPadding(0, 0, 0, 0)
                    tvTip.text = item.inlineTip.ifBlank {
                        context.getString(R.string.mall_order_detail_status_arrived_inline_tip)
                    }
                    tvSubtitle.isVisible = false
                    // This state shows the logistics hint block instead of the subtitle; the block
                    // has its own avatar, headline and hours text.
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = true
                    val ivReceive = holder.getView<ImageView>(R.id.mall_status_logistics_icon)
                    val recvUrl = item.avatarUrl.trim()
                    if (recvUrl.isNotEmpty()) {
                        MediaPermissionHelper.loadAvatar(
                            context,
                            recvUrl,
                            ivReceive,
                            R.drawable.mall_ic_avatar_placeholder,
                        )
                    } else {
                        ivReceive.setImageResource(R.drawable.mall_ic_avatar_placeholder)
                    }
                    holder.setText(
                        R.id.mall_status_pending_receive_title,
                        context.getString(
                            R.string.mall_order_detail_status_arrived_headline,
                            item.spiritName.trim(),
                        ),
                    )
                    // A blank subtitle falls back to the default hours string.
                    holder.setText(
                        R.id.mall_status_pending_receive_hours,
                        item.subtitle.ifBlank { context.getString(R.string.mall_order_detail_status_arrived_hours) },
                    )
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                    )
                    logisticsRow.isVisible = false
                } else if (item.completedStyle) {
                    ivStatus.isVisible = false
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = false
                    tvTitle.isVisible = true
                    tvTitle.text = context.getString(R.string.mall_order_detail_status_completed_title)
                    // 已评价态标题 32sp，其余 28sp。
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.completedReviewedStyle) 32f else 28f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        weight = 0f
                        tvTitle.layoutParams = this
                    }
                    val inlineTip = item.inlineTip.trim()
                    // A non-blank inline tip is placed into the completed tip format and given
                    // weight 1, so it takes the rest of the row. Its 8 dp top padding is converted
                    // by hand from the display density, for example 24 px at density 3.0.
                    if (inlineTip.isNotEmpty()) {
                        tvTip.isVisible = true
                        (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                            width = 0
                            weight = 1f
                            tvTip.layoutParams = this
                        }
                        tvTip.setPadding(0, (8f * context.resources.displayMetrics.density).roundToInt(), 0, 0)
                        tvTip.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        tvTip.text = context.getString(
                            R.string.mall_order_detail_status_completed_inline_tip,
                            inlineTip,
                        )
                    } else {
                        tvTip.isVisible = false
                        (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                            width = 0
                            weight = 1f
                            tvTip.layoutParams = this
                        }
                        tvTip.setPadding(0, 0, 0, 0)
                    }
                    tvSubtitle.isVisible = true
                    tvSubtitle.typeface = Typeface.DEFAULT
                    // The fallback subtitle depends on completedReviewedStyle, the same flag that
                    // chose the title size above.
                    tvSubtitle.text = item.subtitle.ifBlank {
                        context.getString(
                            if (item.completedReviewedStyle) R.string.mall_order_detail_status_completed_reviewed_subtitle
                            else R.string.mall_order_detail_status_completed_subtitle,
                        )
                    }
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                    )
                    logisticsRow.isVisible = false
                } else if (item.closedStyle) {
                    ivStatus.isVisible = false
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = false
                    tvTitle.isVisible = true
                    // closedCancelledStyle selects the cancelled title; every other closed order
                    // in this branch gets the rejected title.
                    tvTitle.text = context.getString(
                        if (item.closedCancelledStyle) R.string.mall_order_detail_spirit_closed_title_cancelled
                        else R.string.mall_order_detail_spirit_closed_title_rejected,
                    )
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        // Only the accept-timeout variant wraps the title, so the rejected tip can
                        // share its row. Otherwise the title spans the full width and the tip is
                        // hidden.
                        width = if (item.closedAcceptTimeoutStyle) {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        weight = 0f
                        tvTitle.layoutParams = this
                    }
                    if (item.closedAcceptTimeoutStyle) {
                        tvTip.isVisible = true
                        (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                            width = 0
                            weight = 1f
                            tvTip.layoutParams = this
                        }
                        tvTip.setPadding(0, (8f * context.resources.displayMetrics.density).roundToInt(), 0, 0)
                        tvTip.typeface = Typeface.DEFAULT
                        tvTip.text = context.getString(R.string.mall_order_detail_status_rejected_tip)
                    } else {
                        tvTip.isVisible = false
                        (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                            width = 0
                            weight = 1f
                            tvTip.layoutParams = this
                        }
                        tvTip.setPadding(0, 0, 0, 0)
                    }
                    tvSubtitle.isVisible = true
                    tvSubtitle.setTextColor(0xFF333333.toInt())
                    tvSubtitle.typeface = Typeface.DEFAULT
                    // The subtitle text is built by spiritBuyerClosedSubtitleText from both closed
                    // flags, so the cancelled and accept-timeout cases are passed to it
                    // separately.
                    tvSubtitle.text = spiritBuyerClosedSubtitleText(
                        context,
                        item.closedCancelledStyle,
                        item.closedAcceptTimeoutStyle,
                    )
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        0,
                    )
                    logisticsRow.isVisible = false
                } else if (item.refundingStyle || item.refundedStyle) {
                    ivStatus.isVisible = false
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = false
                    tvTitle.isVisible = true
                    tvTitle.text = context.getString(
                        if (item.refundingStyle) R.string.mall_order_detail_spirit_refunding_title
                        else R.string.mall_order_detail_spirit_refunded_title,
                    )
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        weight = 0f
                        tvTitle.layoutParams = this
                    }
                    tvTip.isVisible = false
                    (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                        tvTip.layoutParams = this
                    }
                    tvTip.setPadding(0, 0, 0, 0)
                    tvSubtitle.isVisible = true
                    tvSubtitle.setTextColor(0xFF333333.toInt())
                    tvSubtitle.typeface = Typeface.DEFAULT
                    tvSubtitle.text = if (item.refundingStyle) {
                        spiritBuyerRefundingSubtitleText(context)
                    } else {
                        spiritBuyerRefundedSubtitleText(context)
                    }
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                    )
                    logisticsRow.isVisible = false
                } else {
                    // Generic fallback: the title, tip and subtitle come straight from the item
                    // without trimming, and the tip and subtitle hide when blank. This is the only
                    // branch that can show the logistics row.
                    ivStatus.isVisible = false
                    holder.getView<View>(R.id.mall_status_logistics_hint).isVisible = false
                    tvTitle.isVisible = true
                    tvTitle.text = item.tip
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    tvTitle.setTextColor(0xFF191919.toInt())
                    tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    (tvTitle.layoutParams as LinearLayout.LayoutParams).apply {
                        // With both the title and the tip at width 0 and weight 1, they split the
                        // row's free width equally whenever both are visible.
                        width = 0
                        weight = 1f
                        tvTitle.layoutParams = this
                    }
                    tvTip.isVisible = item.inlineTip.isNotBlank()
                    (tvTip.layoutParams as LinearLayout.LayoutParams).apply {
                        width = 0
                        weight = 1f
                        tvTip.layoutParams = this
                    }
                    tvTip.setPadding(0, 0, 0, 0)
                    tvTip.text = item.inlineTip
                    tvSubtitle.isVisible = item.subtitle.isNotBlank()
                    tvSubtitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    tvSubtitle.text = item.subtitle
                    statusAvatarGroup.setPadding(
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 10f),
                        DimenUtils.dpToPx(context, 14f),
                        DimenUtils.dpToPx(context, 2f),
                    )
                    logisticsRow.isVisible = item.hasLogistics
                    if (item.hasLogistics) {
                        // Tapping anywhere on the header passes logisticsOrderNo to onShopClick,
                        // because the listener is attached to the whole item view.
                        logisticsClick = View.OnClickListener { onShopClick?.invoke(item.logisticsOrderNo) }
                    }
                }
                holder.itemView.setOnClickListener(logisticsClick)
            }
            is MallOrderDetailItem.SpiritRefundAmount -> {
                // The refund amount uses formatSpiritOrderYuanDetail, the same formatter as the
                // ticket's goods total.
                holder.getView<TextView>(R.id.mall_amount_text).text =
                    formatSpiritOrderYuanDetail(item.amountYuan)
            }
            is MallOrderDetailItem.SpiritAddress -> {
                holder.setText(R.id.mall_address, item.addressLine)
                // Name and phone are joined with a single space after empty parts are dropped; for
                // example, a name with no phone shows just the name. If both are empty, the row
                // shows a dash.
                val receiver = listOf(item.receiverName, item.receiverPhone)
                    .filter { it.isNotEmpty() }
                    .joinToString(" ")
                holder.setText(R.id.mall_spirit_receiver, receiver.ifEmpty { "—" })
            }
            is MallOrderDetailItem.SpiritTicket -> {
                val context = holder.itemView.context
                val detail = item.detail
                // Computed once and reused below for the goods total, freight, discount and
                // payable amount.
                val amount = detail.resolveAmountDetail()
                holder.setText(
                    R.id.mall_ticket_shop_name,
                    item.shopName.ifEmpty { context.getString(R.string.mall_activity_title) },
                )
                val shopAvatar = holder.getView<ImageView>(R.id.mall_shop_avatar)
                val shopAvatarUrl = item.avatarUrl.trim()
                if (shopAvatarUrl.isNotEmpty()) {
                    MediaPermissionHelper.loadAvatar(
                        context,
                        shopAvatarUrl,
                        shopAvatar,
                        R.drawable.mall_ic_avatar_placeholder,
                    )
                } else {
                    shopAvatar.setImageResource(R.drawable.mall_ic_avatar_placeholder)
                }
                // A tap anywhere on the shop header passes the shop id to onAddressClick.
                holder.getView<View>(R.id.mall_shop_header)
                    .setOnClickListener { onAddressClick?.invoke(item.shopId) }

                val products = item.products
                val single = holder.getView<View>(R.id.mall_ticket_single)
                val multi = holder.getView<View>(R.id.mall_ticket_multi_summary)
                // An empty product list hides both product areas, exactly one product shows the
                // single-product card, and two or more show the multi summary.
                when {
                    products.isEmpty() -> {
                        single.isVisible = false
                        multi.isVisible = false
                    }
                    products.size == 1 -> {
                        single.isVisible = true
                        multi.isVisible = false
                        // Fills the single-product card through bindTicketProduct.
                        item.products.firstOrNull()?.let { oi ->
                            bindTicketProduct(holder, item, oi)
                        }
                    }
                    else -> {
                        single.isVisible = false
                        multi.isVisible = true
                        holder.setText(
                            R.id.mall_multi_pay,
                            formatSpiritOrderYuanSpannable(item.detail.resolveAmountDetail().payable),
                        )
                        val row = holder.getView<LinearLayout>(R.id.mall_multi_images)
                        // Clears the image row first because the holder may have shown another
                        // ticket before; otherwise thumbnails would pile up on every rebind.
                        row.removeAllViews()
                        val inflater = LayoutInflater.from(context)
                        // Shows at most three thumbnails followed by one tail cell holding the
                        // total quantity. For example, five products with totalQuantity 7 give
                        // three images and a tail that shows 7 through the more-count string.
                        item.products.take(3).forEach { oi ->
                            val cell = inflater.inflate(R.layout.mall_item_spirit_multi_cell, row, false)
                            val iv = cell.findViewById<ImageView>(R.id.mall_multi_image)!!
                            val countView = cell.findViewById<TextView>(R.id.mall_multi_more_count)!!
                            countView.isVisible = false
                            iv.isVisible = true
                            val cover = oi.primaryImageUrl.trim()
                            if (cover.isNotEmpty()) {
                                MediaPermissionHelper.loadRounded(
                                    context,
                                    cover,
                                    iv,
                                    (context.resources.displayMetrics.density * 8f).roundToInt(),
                                    R.drawable.mall_ic_product_placeholder,
                                )
                            } else {
                                iv.setImageResource(R.drawable.mall_ic_product_placeholder)
                            }
                            // Each thumbnail gets a MallOrderDetailTicketClickListener built with
                            // mode 1; the single-product card in bindTicketProduct uses mode 0.
                            cell.setOnClickListener(MallOrderDetailTicketClickListener(this, oi, item, 1))
                            row.addView(cell)
                        }
                        // The tail reuses the cell layout, hides its image and shows only the
                        // count text.
                        val tail = inflater.inflate(R.layout.mall_item_spirit_multi_cell, row, false)
                        tail.findViewById<View>(R.id.mall_multi_image)!!.isVisible = false
                        val tailCount = tail.findViewById<TextView>(R.id.mall_multi_more_count)!!
                        tailCount.isVisible = true
                        tailCount.text = context.getString(
                            R.string.mall_spirit_multi_more_count_tail,
                            item.totalQuantity,
                        )
                        row.addView(tail)
                    }
                }

                // The goods total uses the detail formatter, while freight uses
                // formatSpiritOrderYuanFixed.
                holder.setText(R.id.mall_goods_total, formatSpiritOrderYuanDetail(amount.goodsTotal))
                holder.setText(R.id.mall_freight, formatSpiritOrderYuanFixed(amount.freight))
                // The after-sale entry uses the action listener with mode 0; the modify button in
                // bindAddress uses the same class with mode 1.
                holder.getView<View>(R.id.mall_after_sale).setOnClickListener(MallOrderDetailActionClickListener(this, 0))

                val rewardPoints = detail.totalRewardPoints()
                val pointsDeductionRow = holder.getView<View>(R.id.mall_points_deduction_row)
                // A 1e-6 threshold keeps floating-point noise near zero from showing the row.
                // Whole values print without decimals, so 3.0 becomes "+3". For 2.5 the
                // whole-number check fails, since |2.5 - 2| = 0.5, and the value is shown as "+"
                // followed by formatOrderAmountYuan of 2.5.
                if (rewardPoints > 1e-6) {
                    pointsDeductionRow.isVisible = true
                    // toLong truncates toward zero, so the comparison below treats values within
                    // 1e-6 of a whole number as whole; for example, 4.0000000001 still prints as
                    // +4.
                    val wholePoints = rewardPoints.toLong()
                    val shown = if (abs(rewardPoints - wholePoints) < 1e-6) {
                        "+$wholePoints"
                    } else {
                        "+" + rewardPoints.formatOrderAmountYuan()
                    }
                    holder.setText(R.id.mall_points_deduction_value, shown)
                } else {
                    pointsDeductionRow.isVisible = false
                }

                val totalDiscount = amount.totalDiscount
                val totalDiscountRow = holder.getView<View>(R.id.mall_total_discount_row)
                // The discount row appears only when the discount is above 1e-6, and the amount is
                // shown through the discount format string.
                if (totalDiscount > 1e-6) {
                    totalDiscountRow.isVisible = true
                    holder.setText(
                        R.id.mall_total_discount,
                        context.getString(R.string.mall_spirit_order_discount_amount, totalDiscount.formatOrderAmountYuan()),
                    )
                } else {
                    totalDiscountRow.isVisible = false
                }

                // The payable amount goes through the pay spannable, separate from the price
                // spannable used for the single product.
                holder.getView<TextView>(R.id.mall_pay_real).text = formatSpiritOrderPaySpannable(amount.payable)

                // When expanded, the divider and price breakdown are shown and the collapsed tail
                // is hidden; the label and arrow switch between put-away with an up arrow and more
                // with a down arrow.
                val expanded = showAllProducts
                holder.getView<View>(R.id.mall_product_divider).isVisible = expanded
                holder.getView<View>(R.id.mall_calc).isVisible = expanded
                holder.getView<View>(R.id.mall_toggle_products_tail).isVisible = !expanded
                if (expanded) {
                    holder.setText(R.id.mall_toggle_products_label, R.string.mall_order_summary_put_away)
                    holder.getView<ImageView>(R.id.mall_toggle_products_arrow).setImageResource(R.drawable.mall_ic_arrow_up)
                } else {
                    holder.setText(R.id.mall_toggle_products_label, R.string.mall_order_detail_activity_gift_record_more)
                    holder.getView<ImageView>(R.id.mall_toggle_products_arrow).setImageResource(R.drawable.mall_ic_arrow_down)
                }
                // A single listener built with mode 1 serves both the head and the tail, so either
                // one toggles the same way.
                val toggleClick = ToggleClickListener(this, holder, 1)
                holder.getView<View>(R.id.mall_toggle_products_head).setOnClickListener(toggleClick)
                holder.getView<View>(R.id.mall_toggle_products_tail).setOnClickListener(toggleClick)
            }
            is MallOrderDetailItem.SpiritOrderInfo -> {
                val context = holder.itemView.context
                val container = holder.getView<LinearLayout>(R.id.mall_order_info_rows)
                val detail = item.detail
                val remark = detail.buyerRemark.trim()

                // 配送方式文案
                val deliveryType = if (detail.deliveryType > 0) detail.deliveryType else 2
                val deliveryLabel = context.getString(
                    if (deliveryType == 2) R.string.mall_spirit_order_ticket_in_store
                    else deliveryTypeLabelRes(deliveryType),
                )
                // orderStatus 2 is the only value treated as paid here; it switches both the
                // delivery-window label and the remark label to their paid variants.
                val isPaid = detail.orderStatus == 2
                val deliveryWindowLabel = context.getString(
                    if (isPaid) R.string.mall_order_detail_delivery_window_paid else R.string.mall_order_detail_delivery_window,
                )
                val remarkLabel = context.getString(
                    if (isPaid) R.string.mall_order_remark_buyer_paid else R.string.mall_order_remark_buyer,
                )

                // Trimming after resolveDisplayName means a channel name made only of whitespace
                // leaves out the distributor row.
                val channelName = detail.channelName.resolveDisplayName().trim()
                val deliveryWindowText = detail.spiritBuyerDeliveryWindowText(true)

                // Row order is delivery window, delivery method, remark, order number, created
                // time, paid time, then distributor. Optional rows with empty values are left out,
                // so the delivery method row is the only one always present.
                val rows = buildList<Pair<String, String>> {
                    if (deliveryWindowText.isNotEmpty()) add(deliveryWindowLabel to deliveryWindowText)
                    add(context.getString(R.string.mall_order_detail_delivery_method) to deliveryLabel)
                    if (remark.isNotEmpty()) add(remarkLabel to remark)
                    detail.orderNo.trim().takeIf { it.isNotEmpty() }?.let {
                        add(context.getString(R.string.mall_order_detail_no) to it)
                    }
                    detail.createTime.trim().takeIf { it.isNotEmpty() }?.let {
                        add(context.getString(R.string.mall_order_time_created) to it)
                    }
                    detail.payTime.trim().takeIf { it.isNotEmpty() }?.let {
                        add(context.getString(R.string.mall_order_time_paid) to it)
                    }
                    if (channelName.isNotEmpty()) {
                        add(context.getString(R.string.mall_order_detail_distributor) to channelName)
                    }
                }
                // 收起时仅展示 2 条；展开展示全部
                val visible = if (showAllMeta) rows else rows.take(2)
                // Because the method row always exists, the collapsed list is never empty. For
                // example, with a delivery window and five rows in total, the collapsed view shows
                // the window and the method.
                container.isVisible = visible.isNotEmpty()
                // Rows are rebuilt from scratch on every bind, so a reused holder does not keep
                // rows from an earlier order.
                container.removeAllViews()
                val inflater = LayoutInflater.from(context)
                val orderNoLabel = context.getString(R.string.mall_order_detail_no)
                visible.forEach { (label, value) ->
                    val row = inflater.inflate(
                        R.layout.mall_item_order_detail_ticket_pay_row,
                        container,
                        false,
                    )
                    row.findViewById<TextView>(R.id.mall_meta_label)!!.text = label
                    row.findViewById<TextView>(R.id.mall_meta_value)!!.text = value
                    // The copy icon appears only on the row whose label text equals the
                    // order-number label. Its CopyClickListener receives the row value and mode 0
                    // here; bindOrderMeta uses mode 1.
                    val canCopy = label == orderNoLabel
                    // The multi-line layout is chosen by asking whether this label is the remark
                    // label.
                    row.applySpiritOrderMetaRowMultiline(
                        context.isSpiritOrderRemarkMetaLabel(label),
                    )
                    val copyIcon = row.findViewById<ImageView>(R.id.mall_meta_copy)!!
                    copyIcon.isVisible = canCopy
                    if (canCopy) {
                        copyIcon.setOnClickListener(CopyClickListener(context, value, 0))
                    } else {
                        copyIcon.setOnClickListener(null)
                    }
                    container.addView(row)
                }

                // hasMore counts all rows, not just the visible ones, so the toggle stays visible
                // after expanding and the user can collapse again. With two rows or fewer, the
                // toggle is hidden and no listener is set.
                val hasMore = rows.size > 2
                val moreRow = holder.getView<View>(R.id.mall_order_meta_toggle)
                moreRow.isVisible = hasMore
                if (hasMore) {
                    holder.setText(
                        R.id.mall_order_meta_toggle_label,
                        if (!showAllMeta) R.string.mall_order_detail_activity_gift_record_more else R.string.mall_order_summary_put_away,
                    )
                    holder.getView<ImageView>(R.id.mall_order_meta_toggle_arrow)
                        .setImageResource(
                            if (!showAllMeta) R.drawable.mall_ic_arrow_down
                            else R.drawable.mall_ic_arrow_up,
                        )
                    // The toggle listener uses mode 0 for this meta block, while the ticket's
                    // product toggle uses mode 1.
                    moreRow.setOnClickListener(ToggleClickListener(this, holder, 0))
                }
            }
            is MallOrderDetailItem.Address -> bindAddress(holder, item)
            is MallOrderDetailItem.ShopHeader -> {
                val context = holder.itemView.context
                holder.setText(R.id.mall_shop_name, item.shopName.ifEmpty { context.getString(R.string.mall_activity_title) })
                val icon = holder.getView<ImageView>(R.id.mall_shop_icon)
                val shopName = holder.getView<TextView>(R.id.mall_shop_name)
                // Spirit shops show an 18 dp avatar from the trimmed URL with a 14sp medium-weight
                // name. Other shops show the store icon at 24 dp with a 16sp name; at density 2.0
                // these are 36 px and 48 px.
                if (item.isSpiritShop) {
                    val px18 = (18f * context.resources.displayMetrics.density).roundToInt()
                    icon.layoutParams = icon.layoutParams.apply { width = px18; height = px18 }
                    shopName.setTextColor(0xFF333333.toInt())
                    shopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    shopName.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    val url = item.avatarUrl.trim()
                    if (url.isNotEmpty()) {
                        MediaPermissionHelper.loadAvatar(context, url, icon, R.drawable.mall_ic_avatar_placeholder)
                    } else {
                        icon.setImageResource(R.drawable.mall_ic_avatar_placeholder)
                    }
                } else {
                    icon.layoutParams = icon.layoutParams.apply {
                        width = (context.resources.displayMetrics.density * 24f).roundToInt()
                        height = (24f * context.resources.displayMetrics.density).roundToInt()
                    }
                    shopName.setTextColor(0xFF333333.toInt())
                    shopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    icon.setImageResource(R.drawable.mall_ic_store)
                }
                // Only the first shop header gets the special background and a 10 dp top margin.
                // Other headers get plain white (-1 is 0xFFFFFFFF) and a zero margin, set
                // explicitly because holders are reused.
                if (item.isFirstShop) {
                    holder.itemView.setBackgroundResource(R.drawable.mall_bg_shop_header_first)
                } else {
                    holder.itemView.setBackgroundColor(-1)
                }
                // The margin changes only when the item's layout params support margins;
                // reassigning layoutParams afterwards makes the new margin take effect.
                val lp = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null) {
                    lp.topMargin =
                        if (item.isFirstShop) (10f * context.resources.displayMetrics.density).roundToInt() else 0
                }
                holder.itemView.layoutParams = lp
                // A tap on the shop header passes the shop id to onAddressClick, the same callback
                // the spirit ticket's shop header uses.
                holder.itemView.setOnClickListener { onAddressClick?.invoke(item.shopId) }
            }
            is MallOrderDetailItem.Product -> bindProduct(holder, item)
            is MallOrderDetailItem.SpiritProductStrip -> bindSpiritStrip(holder, item)
            is MallOrderDetailItem.AmountSummary -> bindAmount(holder, item)
            is MallOrderDetailItem.OrderMeta -> bindOrderMeta(holder, item)
        }
    }

    /**
     * Binds the mall address row and the status area above it. That area shows nothing for the
     * spirit unpaid style, a logistics line when logistics apply, or otherwise a status tip that a
     * countdown replaces whenever an expiry time exists.
     */
    fun bindAddress(holder: BaseViewHolder, item: MallOrderDetailItem.Address) {
        // 给 itemView 写倒计时截止时间，并清掉 spirit 标记，供倒计时刷新识别。
        val payExpireAtMillis = item.payExpireAtMillis
        holder.itemView.setTag(R.id.mall_tag_address_expire_at, payExpireAtMillis)
        holder.itemView.setTag(R.id.mall_tag_address_is_spirit, null)

        val statusTipLayout = holder.getView<View>(R.id.mall_status_tip)
        val statusTipIcon = holder.getView<ImageView>(R.id.mall_status_tip_icon)
        val statusTipText = holder.getView<TextView>(R.id.mall_status_tip_text)
        val logisticsTipText = holder.getView<TextView>(R.id.mall_status_tip_detail)
        val rewardTipLayout = holder.getView<View>(R.id.mall_reward_tip)
        val receiverRow = holder.getView<View>(R.id.mall_address_receiver_row)
        // 有物流且无状态提示时走物流行。
        val isLogistics = item.hasLogistics && item.statusTip.isEmpty()

        // The cases are checked in order: spiritUnpaidStyle wins over logistics, and logistics
        // wins over the plain status tip.
        when {
            item.spiritUnpaidStyle -> {
                statusTipLayout.isVisible = false
                rewardTipLayout.isVisible = false
                statusTipLayout.setOnClickListener(null)
                val context = holder.itemView.context
                // Only this style adds 12 dp of padding on all sides, for example 36 px at density
                // 3.0.
                val pad = (12f * context.resources.displayMetrics.density).roundToInt()
                holder.itemView.setPadding(pad, pad, pad, pad)
            }
            isLogistics -> {
                statusTipLayout.isVisible = true
                rewardTipLayout.isVisible = true
                // A missing logistics status shows a dash; the detail line hides when empty, but
                // its text is set either way.
                val statusText = item.logisticsStatusDesc.ifEmpty { "—" }
                holder.setText(R.id.mall_status_tip_text, statusText)
                logisticsTipText.isVisible = item.logisticsDetail.isNotEmpty()
                holder.setText(R.id.mall_status_tip_detail, item.logisticsDetail)
                statusTipIcon.setImageResource(R.drawable.mall_ic_chevron_forward)
                statusTipIcon.background = null
                // The chevron is tinted with a color filter; the tip branch below clears the
                // filter so a reused view does not keep the tint.
                statusTipIcon.setColorFilter(0xFFFF7D00.toInt())
                statusTipLayout.setOnClickListener { onShopClick?.invoke(item.logisticsOrderNo) }
            }
            else -> {
                rewardTipLayout.isVisible = false
                statusTipLayout.setOnClickListener(null)
                // The tip comes from the item's statusTip, then from fallbackStatusTipRes when it
                // is non-zero, otherwise it is empty. resolveCountdownText ignores that tip
                // whenever payExpireAtMillis is set, so an order with an expiry shows only the
                // countdown even if statusTip has text.
                val rawTip = item.statusTip.ifEmpty {
                    if (item.fallbackStatusTipRes != 0) {
                        holder.itemView.context.getString(item.fallbackStatusTipRes)
                    } else {
                        ""
                    }
                }
                val context = holder.itemView.context
                val displayTip = resolveCountdownText(context, payExpireAtMillis, rawTip)
                if (displayTip.isNotEmpty()) {
                    statusTipLayout.isVisible = true
                    statusTipText.text = displayTip
                    logisticsTipText.isVisible = false
                    statusTipIcon.setImageResource(R.drawable.mall_ic_arrow_back)
                    statusTipIcon.background = null
                    statusTipIcon.clearColorFilter()
                } else {
                    statusTipLayout.isVisible = false
                }
            }
        }

        // 状态提示可见时收件人行顶部留 16dp。
        val receiverLayoutParams = receiverRow.layoutParams as? ViewGroup.MarginLayoutParams
        // Runs after the when block so it reads the visibility chosen there.
        if (receiverLayoutParams != null) {
            receiverLayoutParams.topMargin =
                if (statusTipLayout.isVisible) (16f * holder.itemView.context.resources.displayMetrics.density).roundToInt() else 0
        }
        receiverRow.layoutParams = receiverLayoutParams

        holder.setText(R.id.mall_address, item.addressLine)
        // An empty receiver name shows a dash, and the phone view hides when the phone is empty.
        val name = item.receiverName.ifEmpty { "—" }
        holder.setText(R.id.mall_receiver, name)
        holder.setText(R.id.mall_phone, item.receiverPhone)
        holder.getView<View>(R.id.mall_phone).isVisible = item.receiverPhone.isNotEmpty()
        val modifyBtn = holder.getView<TextView>(R.id.mall_modify)
        modifyBtn.isVisible = item.showModifyAddress
        modifyBtn.setOnClickListener(MallOrderDetailActionClickListener(this, 1))
    }

    /**
     * Binds one mall product card: name, spec, quantity, price, tag chips, image, and the
     * after-sale and add-to-cart buttons. The action row hides when neither button is shown.
     */
    fun bindProduct(holder: BaseViewHolder, item: MallOrderDetailItem.Product) {
        val context = holder.itemView.context
        val order = item.item
        holder.setText(R.id.mall_product_name, order.productName.trim().ifEmpty { "—" })
        val spec = order.specText.trim()
        // A quantity below 1 is shown as 1; for example, 0 is rendered through the quantity string
        // as 1.
        val quantity = order.quantity.coerceAtLeast(1)
        holder.setText(R.id.mall_product_spec, spec)
        val specView = holder.getView<View>(R.id.mall_product_spec)
        specView.isVisible = spec.isNotEmpty()
        holder.setText(R.id.mall_product_qty, context.getString(R.string.mall_order_qty, quantity))
        // The price uses this adapter's formatAmountSpannable, which needs the holder for its
        // display metrics.
        holder.setText(R.id.mall_product_price, order.amount.formatAmountSpannable(holder))

        holder.getView<View>(R.id.mall_product_sub_price).isVisible = false

        // 积分奖励
        val rewardPoints = order.rewardPoints
        val pointsView = holder.getView<TextView>(R.id.mall_product_points)
        pointsView.isVisible = false
        if (rewardPoints > 1e-6) {
            pointsView.text = context.getString(R.string.mdl_order_detail_point_reward, rewardPoints)
        } else {
            pointsView.text = ""
        }

        // tagTexts yields a pair of nullable strings. Each chip shows only when its text is
        // non-null, and the whole tag row hides when both are null.
        val (afterSaleTag, serviceTag) = order.serviceLabel.tagTexts()
        holder.getView<View>(R.id.mall_product_tags_row).isVisible =
            afterSaleTag != null || serviceTag != null
        holder.getView<TextView>(R.id.mall_product_tag_aftersale).apply {
            isVisible = afterSaleTag != null
            text = afterSaleTag ?: ""
        }
        holder.getView<TextView>(R.id.mall_product_tag_service).apply {
            isVisible = serviceTag != null
            text = serviceTag ?: ""
        }

        val url = order.primaryImageUrl.trim()
        val image = holder.getView<ImageView>(R.id.mall_product_image)
        if (url.isNotEmpty()) {
            MediaPermissionHelper.loadRounded(
                context,
                url,
                image,
                (8f * context.resources.displayMetrics.density).roundToInt(),
                R.drawable.mall_ic_product_placeholder,
            )
        } else {
            image.setImageResource(R.drawable.mall_ic_product_placeholder)
        }

        val aftersaleView = holder.getView<TextView>(R.id.mall_aftersale)
        aftersaleView.isVisible = item.showAfterSale
        // The label comes from the item's string resource. The product listener is built with mode
        // 0 for after-sale and mode 1 for add-to-cart.
        if (item.showAfterSale) {
            aftersaleView.setText(item.afterSaleLabelRes)
            aftersaleView.setOnClickListener(MallOrderDetailProductClickListener(this, item, order, 0))
        } else {
            aftersaleView.setOnClickListener(null)
        }
        holder.getView<TextView>(R.id.mall_continue).apply {
            isVisible = false
            setOnClickListener(null)
        }

        // 加购按钮：需允许加购且有库存
        val actionBtn = holder.getView<TextView>(R.id.mall_product_action)
        // Enabled state, alpha and text are set explicitly whenever the button shows, because the
        // holder may be reused from another product.
        val showAddCart = item.showAddCart && order.hasAvailableStock()
        actionBtn.isVisible = showAddCart
        if (showAddCart) {
            actionBtn.isEnabled = true
            actionBtn.alpha = 1.0f
            actionBtn.text = context.getString(R.string.mall_add_cart)
            actionBtn.setOnClickListener(MallOrderDetailProductClickListener(this, item, order, 1))
        } else {
            actionBtn.setOnClickListener(null)
        }

        holder.getView<View>(R.id.mall_product_action_row).isVisible =
            item.showAfterSale || showAddCart

        // The whole card also gets a MallOrderDetailProductClickListener, built through a
        // different constructor that takes the order, the item and this adapter, in that order.
        holder.itemView.setOnClickListener(MallOrderDetailProductClickListener(order, item, this))
    }

    /**
     * Binds a horizontal strip of up to three product thumbnails plus the amount. The strip's
     * inner adapter is created once per RecyclerView and kept in a view tag, so a rebind only
     * swaps its items.
     */
    fun bindSpiritStrip(holder: BaseViewHolder, item: MallOrderDetailItem.SpiritProductStrip) {
        val context = holder.itemView.context
        val recycler = holder.getView<RecyclerView>(R.id.mall_spirit_strip)
        holder.getView<TextView>(R.id.mall_multi_pay)
            .text = item.amountYuan.formatAmountSpannable(holder)

        // The cached adapter lives on the recycler's tag, so a reused holder skips setup; a
        // missing tag or one of another type both count as absent.
        var stripAdapter = recycler.getTag(R.id.mall_tag_status_adapter) as? OrderItemAdapter
        if (stripAdapter == null) {
            val dp4 = (4f * context.resources.displayMetrics.density).roundToInt()
            stripAdapter = OrderItemAdapter(0, 2)
            recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recycler.adapter = stripAdapter
            // With no item animator and nested scrolling off, the strip redraws without animation
            // and does not take scroll gestures from the outer list.
            recycler.itemAnimator = null
            recycler.isNestedScrollingEnabled = false
            // The decoration count check adds the left spacing only once per recycler; 4 dp is 8
            // px at density 2.0.
            if (recycler.itemDecorationCount == 0) {
                recycler.addItemDecoration(LeftSpacingDecoration(dp4))
            }
            recycler.setTag(R.id.mall_tag_status_adapter, stripAdapter)
        }

        // Only the first three products are passed. The click callback is rebuilt with this
        // adapter on each bind, and notifyDataSetChanged redraws the whole strip.
        val first3 = item.products.take(3)
        stripAdapter.items = first3
        stripAdapter.onItemClick = StripItemClickCallback(this)
        stripAdapter.notifyDataSetChanged()
    }

    /**
     * Fills the single-product card inside a spirit ticket. Views are looked up under the single
     * container with findViewById and a non-null assertion, so the ticket layout must contain each
     * of them.
     */
    private fun bindTicketProduct(
        holder: BaseViewHolder,
        ticket: MallOrderDetailItem.SpiritTicket,
        oi: OrderItem,
    ) {
        val context = holder.itemView.context
        val single = holder.getView<View>(R.id.mall_ticket_single)
        val name = oi.productName.trim().ifEmpty { "—" }
        single.findViewById<TextView>(R.id.mall_product_name)!!.text = name

        val specLine = oi.specText.trim()
        val specView = single.findViewById<TextView>(R.id.mall_ticket_product_spec)!!
        specView.isVisible = specLine.isNotEmpty()
        specView.text = specLine

        single.findViewById<TextView>(R.id.mall_ticket_product_price)!!.text =
            formatSpiritOrderYuanSpannable(oi.amount)
        // A quantity below 1 prints as "x 1"; a quantity of 3 prints "x 3".
        val quantity = oi.quantity
        single.findViewById<TextView>(R.id.mall_product_qty)!!.text =
            "x " + (if (quantity < 1) 1 else quantity)

        val image = single.findViewById<ImageView>(R.id.mall_product_image)!!
        val url = oi.primaryImageUrl.trim()
        if (url.isNotEmpty()) {
            MediaPermissionHelper.loadRounded(
                context,
                url,
                image,
                (8f * context.resources.displayMetrics.density).roundToInt(),
                R.drawable.mall_ic_product_placeholder,
            )
        } else {
            image.setImageResource(R.drawable.mall_ic_product_placeholder)
        }

        single.setOnClickListener(MallOrderDetailTicketClickListener(this, oi, ticket, 0))
    }

    /**
     * Binds the mall amount summary: the pay amount, plus coupon and refund rows that appear only
     * for positive amounts. For example, a coupon amount of 0.0 hides the coupon row.
     */
    fun bindAmount(holder: BaseViewHolder, item: MallOrderDetailItem.AmountSummary) {
        val context = holder.itemView.context
        val detail = item.detail
        val payAmount = detail.displayPayAmountYuan()
        val totalCouponAmount = detail.couponAmount
        val refundedPrice = detail.refundedAmountYuan()

        holder.setText(R.id.mall_pay_amount, payAmount.formatAmountSpannable(holder))

        val couponRow = holder.getView<TextView>(R.id.mall_coupon_row)
        if (totalCouponAmount > 0.0) {
            couponRow.isVisible = true
            couponRow.text = context.getString(
                R.string.mall_order_coupon_redeemed,
                totalCouponAmount.formatOrderAmountYuan(),
            )
        } else {
            couponRow.isVisible = false
        }

        val refundRow = holder.getView<View>(R.id.mall_refund_amount_row)
        if (refundedPrice > 0.0) {
            refundRow.isVisible = true
            holder.setText(
                R.id.mall_refund_amount_value,
                context.getString(R.string.mall_order_amount_yuan_format, refundedPrice.formatOrderAmountYuan()),
            )
        } else {
            refundRow.isVisible = false
        }

        // Tapping the pay-time row passes the whole OrderDetailData to onProductClick.
        holder.getView<View>(R.id.mall_mall_pay_time_row)
            .setOnClickListener { onProductClick?.invoke(detail) }
    }

    /**
     * Builds the mall order-meta rows. listOfNotNull drops each optional entry whose value is
     * empty, while the delivery type and freight rows are always present.
     */
    fun bindOrderMeta(holder: BaseViewHolder, item: MallOrderDetailItem.OrderMeta) {
        val context = holder.itemView.context
        val container = holder.getView<LinearLayout>(R.id.mall_order_meta_rows)
        // Cleared first so a reused holder does not keep rows from the previous bind.
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val orderNoLabel = context.getString(R.string.mall_order_detail_no)
        val detail = item.detail
        val shopName = detail.channelName.resolveDisplayName().trim()
        val remark = detail.buyerRemark.trim()
        // 顺序：订单号 → 分销商 → 积分 → 配送方式 → 运费 → 买家备注 → 创建时间 → 支付时间。
        val rows = listOfNotNull(
            detail.orderNo.trim().takeIf { it.isNotEmpty() }?.let {
                context.getString(R.string.mall_order_detail_no) to it
            },
            shopName.takeIf { it.isNotEmpty() }?.let {
                context.getString(R.string.mall_order_detail_distributor) to it
            },
            detail.totalRewardPoints().takeIf { it > 1e-6 }?.let { points ->
                context.getString(R.string.mall_order_detail_reward_points_label) to
                    context.getString(R.string.mall_order_detail_reward_points_format, points)
            },
            context.getString(R.string.mall_order_time_delivery_type) to
                context.getString(deliveryTypeLabelRes(detail.deliveryType)),
            context.getString(R.string.mall_order_detail_fee_freight) to
                context.getString(
                    R.string.mall_order_amount_yuan_format,
                    detail.resolveFreightAmountYuan().formatOrderAmountYuan(),
                ),
            remark.takeIf { it.isNotEmpty() }?.let {
                context.getString(R.string.mall_order_remark_buyer) to it
            },
            detail.createTime.trim().takeIf { it.isNotEmpty() }?.let {
                context.getString(R.string.mall_order_time_created) to it
            },
            detail.payTime.trim().takeIf { it.isNotEmpty() }?.let {
                context.getString(R.string.mall_order_time_paid) to it
            },
        )
        rows.forEach { (label, value) ->
            val row = inflater.inflate(R.layout.mall_item_order_detail_meta_row, container, false)
            row.findViewById<TextView>(R.id.mall_meta_label)!!.text = label
            val valueView = row.findViewById<TextView>(R.id.mall_meta_value)!!
            valueView.text = value
            // Remark rows get the multi-line layout; every other row keeps the layout's default.
            row.applySpiritOrderMetaRowMultiline(
                context.isSpiritOrderRemarkMetaLabel(label),
            )
            val copyIcon = row.findViewById<ImageView>(R.id.mall_meta_copy)!!
            // Only the row whose label equals the order-number label gets end ellipsizing and a
            // CopyClickListener with mode 1.
            val canCopy = label == orderNoLabel
            copyIcon.isVisible = canCopy
            if (canCopy) {
                valueView.ellipsize = TextUtils.TruncateAt.END
                copyIcon.setOnClickListener(CopyClickListener(context, value, 1))
            } else {
                copyIcon.setOnClickListener(null)
            }
            container.addView(row)
        }
    }

    /** "¥" 小号，金额数字大号加粗。 */
    fun Double.formatAmountSpannable(holder: BaseViewHolder): SpannableString {
        // The result is "¥" followed by formatOrderAmountYuan. applyDimension converts sp to
        // pixels, and AbsoluteSizeSpan with an int takes pixels, so at a scaled density of 3.0 the
        // symbol is 30 px and the digits are 48 px.
        val text = "¥" + this.formatOrderAmountYuan()
        val span = SpannableString(text)
        val metrics = holder.itemView.resources.displayMetrics
        val smallSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, metrics).toInt()
        val largeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, metrics).toInt()
        span.setSpan(AbsoluteSizeSpan(smallSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(0xFF191919.toInt()), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Guards the digit spans in case the formatted amount is empty, which would leave only the
        // symbol span.
        if (text.length > 1) {
            span.setSpan(AbsoluteSizeSpan(largeSize), 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(StyleSpan(Typeface.BOLD), 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /** 绑定待支付倒计时与送达提示，提示中的送达时间高亮。 */
    fun bindCountdown(view: View, expireAtMillis: Long, deliveryEta: String) {
        val context = view.context
        // Returns without changes when the view lacks either text view, so refreshCountdowns can
        // call it on any child marked as spirit.
        val tvCountdown = view.findViewById<TextView>(R.id.tv_countdown) ?: return
        val tvHint = view.findViewById<TextView>(R.id.mall_address_hint) ?: return

        // Uses the minutes:seconds formatter, while the mall address row uses the hours formatter
        // through resolveCountdownText.
        tvCountdown.text = context.getString(
            R.string.mall_order_detail_pay_countdown,
            formatPayCountdownMmSs(remainingPayMillis(expireAtMillis)),
        )
        val highlight = deliveryEta.trim()
        if (highlight.isNotEmpty()) {
            tvHint.isVisible = true
            val fullText = context.getString(
                R.string.mall_order_detail_delivery_hint,
                highlight,
            )
            // 高亮段用主色 + 粗体
            val span = SpannableString(fullText)
            // indexOf finds the first place the delivery text appears in the formatted string. If
            // it is not found (start is -1), the hint is shown without highlighting.
            val start = fullText.indexOf(highlight)
            if (start >= 0) {
                span.setSpan(
                    ForegroundColorSpan(0xFFFF7D00.toInt()),
                    start,
                    start + highlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                span.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + highlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            tvHint.text = span
        } else {
            tvHint.isVisible = false
        }
    }

    /** 有截止时间时显示倒计时文案，否则返回状态提示（空白时为空串）。 */
    fun resolveCountdownText(context: Context, payExpireAtMillis: Long?, statusTip: String): String {
        // Callers hide the status tip area when this returns an empty string, so a null expiry
        // combined with a blank tip removes the area entirely.
        if (payExpireAtMillis != null) {
            return context.getString(
                R.string.mall_order_detail_pay_countdown_hms,
                formatPayCountdownHms(remainingPayMillis(payExpireAtMillis)),
            )
        }
        if (statusTip.isBlank()) {
            return ""
        }
        return statusTip
    }

    /** 遍历可见项更新倒计时文案，过期时触发回调(只通知一次)。 */
    fun refreshCountdowns() {
        val rv = tickerRecyclerView ?: return
        var anyExpired = false
        // Walks only the RecyclerView's current child views, so rows scrolled out of view are
        // neither updated nor checked for expiry.
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            // Children without a Long expiry tag, such as other row types or address rows bound
            // with a null expiry, are skipped.
            val expireAt = child.getTag(R.id.mall_tag_address_expire_at) as? Long ?: continue
            val isSpirit = child.getTag(R.id.mall_tag_address_is_spirit) as? Boolean == true
            if (isSpirit) {
                // Spirit headers get their delivery text back from the hint view's tag; it
                // defaults to empty when no String tag is present.
                val deliveryEta = child.findViewById<TextView>(R.id.mall_address_hint)?.tag as? String ?: ""
                bindCountdown(child, expireAt, deliveryEta)
            } else {
                val tip = child.findViewById<TextView>(R.id.mall_status_tip_text) ?: continue
                val tipLayout = child.findViewById<View>(R.id.mall_status_tip) ?: continue
                val logistics = child.findViewById<TextView>(R.id.mall_status_tip_detail)
                val ctx = child.context
                // expireAt is non-null here, so the empty status tip is never used and the text is
                // always the countdown.
                val text = resolveCountdownText(ctx, expireAt, "")
                tip.text = text
                tipLayout.isVisible = text.isNotEmpty()
                // The logistics detail is hidden so it does not show beneath a countdown.
                logistics?.isVisible = false
            }
            // The && short-circuits, so an expiry is recorded only after it has passed, and add
            // returns true only the first time. For example, two rows sharing one expiry set
            // anyExpired only on the first refresh that finds them expired.
            if (remainingPayMillis(expireAt) <= 0L && notifiedOrderKeys.add(expireAt)) {
                anyExpired = true
            }
        }
        // onExpired fires at most once while expiryNotified stays true, even if other orders
        // expire later.
        if (anyExpired && !expiryNotified) {
            expiryNotified = true
            onExpired?.invoke()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val defaultValue = 0
        /**
         * These view-type codes must stay distinct because getDefItemViewType and
         * onCreateDefViewHolder both switch on them.
         */
        private const val TYPE_ADDRESS = 1
        private const val TYPE_SHOP_HEADER = 2
        private const val TYPE_PRODUCT = 3
        private const val TYPE_AMOUNT = 4
        private const val TYPE_META = 5
        private const val TYPE_SPIRIT_STRIP = 6
        private const val TYPE_SPIRIT_UNPAID_HEADER = 0
        private const val TYPE_SPIRIT_STATUS_HEADER = 7
        private const val TYPE_SPIRIT_ADDRESS = 8
        private const val TYPE_SPIRIT_TICKET = 9
        private const val TYPE_SPIRIT_ORDER_INFO = 10
        private const val TYPE_SPIRIT_REFUND_AMOUNT = 11
    }
}
