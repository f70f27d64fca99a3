/*
 * Binds mall order rows to order card views in a paged RecyclerView list, with two visual styles:
 * one for spirit orders and one for all other orders. convert styles the card by order type, then
 * fills the shop header, the status text or pay countdown, the price and quantity, either the
 * single-product block or a horizontal thumbnail strip, and the bottom action buttons. Taps are
 * forwarded to the listener fields, and clickListener receives an area code. For pay countdowns,
 * convert tags each card root with its expiry time. refreshPayCountdowns then walks the visible
 * children of countdownRecyclerView, rewrites their countdown text and reports the first newly
 * expired card through onAllExpired.
 */
package com.ixrivel.feature.mall.adapter.order

import androidx.core.content.ContextCompat
import app.mall.order.OrderBottomActionViews
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.MallOrderListRow
import com.ixrivel.feature.mall.data.MallOrderListAction as OrderAction
import com.ixrivel.feature.mall.data.OrderItem
import com.ixrivel.feature.mall.data.isSpiritOrder
import com.ixrivel.feature.mall.data.shopDisplayName
import com.ixrivel.feature.mall.data.isAfterSaleListFilter
import com.ixrivel.feature.mall.data.isSpiritBuyerRefunding
import com.ixrivel.feature.mall.data.isSpiritBuyerRefunded
import com.ixrivel.feature.mall.data.listOrderStatusLabelRes
import com.ixrivel.feature.mall.data.listOrderStatusText
import com.ixrivel.feature.mall.data.listOrderStatusUsesAccentColor
import com.ixrivel.feature.mall.data.displayAmountYuan
import com.ixrivel.feature.mall.data.formatOrderAmountYuan
import com.ixrivel.feature.mall.data.tagTexts
import com.ixrivel.feature.mall.data.formatPayCountdownMmSs
import com.ixrivel.feature.mall.data.remainingPayMillis
import com.ixrivel.feature.mall.data.formatSpiritOrderYuanSpannable
import databinding.OrderCardBinding
import app.location2.MediaPermissionHelper
import app.ui.support.LoadMoreFooter
import app.constants.LeftSpacingDecoration
import app.constants.OrderItemAdapter
import app.util3.CloseableUtils
import app.util3.DimenUtils
import app.util3.OrderListBinder
import app.util3.UiUtils

class MallOrderListAdapter : BaseQuickAdapter<MallOrderListRow, OrderCardBinding>(mutableListOf()), LoadMoreModule {

    /**
     * The Int is the tapped area: 0 for the shop header, 1 for the card root, 2 for the spacer
     * view, 3 for the single product name, and 3 plus the product's index for a thumbnail in a
     * multi-product strip.
     */
    var clickListener: ((MallOrderListRow, Int) -> Unit)? = null
    /**
     * Called only when the bottom action binder reports PAY for this card; the two fields below
     * work the same way for CANCEL_ORDER and CONFIRM_RECEIVE.
     */
    var payListener: ((MallOrderListRow) -> Unit)? = null
    var cancelListener: ((MallOrderListRow) -> Unit)? = null
    var confirmListener: ((MallOrderListRow) -> Unit)? = null
    /** The card's other bottom actions (ButtonClickListener case 13's target is the list page). */
    var actionListener: ((MallOrderListRow, OrderAction) -> Unit)? = null
    /**
     * Current list tab. convert reads it for the status text, the status colour and the bottom
     * actions, so a change only shows on cards bound after it, such as after a notify.
     */
    var filter: Int? = null
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread, where the view
     * updates in refreshPayCountdowns must happen.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Must be set before refreshPayCountdowns can do anything; while it is null the refresh
     * returns at once.
     */
    var countdownRecyclerView: RecyclerView? = null
    /**
     * Fired at most once while expiredNotified stays false, on the first refresh that finds a
     * visible card whose countdown has newly reached zero.
     */
    var onAllExpired: (() -> Unit)? = null
    /**
     * Holds the expireAt timestamps of cards already seen as expired, not order ids, so two cards
     * with the same expiry time count once.
     */
    val expiredOrderIds = mutableSetOf<Long>()
    var expiredNotified = false

    /**
     * Sets up BRVAH load-more: a loading footer, with loading triggered automatically once the
     * list is scrolled to within 4 items of its end.
     */
    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    /**
     * Runs one pass of refreshPayCountdowns; it does not reschedule itself, so a repeating
     * countdown needs whoever posts it to post it again.
     */
    val itemPreloader = Runnable { refreshPayCountdowns() }

    /** 刷新可见订单卡片的支付倒计时文本 */
    fun refreshPayCountdowns() {
        val rv = countdownRecyclerView ?: return
        var newlyExpired = false
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            // Only cards bound with a pay countdown carry a Long in this tag. convert sets it to
            // null for all other cards, so recycled cards without a countdown are skipped here.
            val expireAt = child.getTag(R.id.rv_vh_expire) as? Long ?: continue
            val countdownView = child.findViewById<TextView>(R.id.tvPayCountdown) ?: continue
            countdownView.text = formatPayCountdownMmSs(remainingPayMillis(expireAt))
            // The Set add returns true only the first time an expiry time is added, so an expired
            // card keeps showing a zero countdown but is counted as newly expired only once.
            if (remainingPayMillis(expireAt) <= 0L && expiredOrderIds.add(expireAt)) {
                newlyExpired = true
            }
        }
        // The callback fires once even if several cards expire in the same pass.
        if (newlyExpired && !expiredNotified) {
            expiredNotified = true
            onAllExpired?.invoke()
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OrderCardBinding {
        return OrderCardBinding.inflate(inflater, parent, false)
    }

    /**
     * Holders are recycled, so every size, colour, padding and visibility that differs between
     * spirit and other orders is set in both cases here; setting it in one case only would leave a
     * reused card with the previous order's styling.
     */
    override fun convert(holder: OrderCardBinding, item: MallOrderListRow, position: Int) {
        val context = holder.root.context
        val product = item.product
        val isSpiritOrder = item.isSpiritOrder()
        val cardPad = DimenUtils.dpToPx(context, 12f)
        val cardBottomPad = DimenUtils.dpToPx(context, if (isSpiritOrder) 8f else 12f)
        holder.layoutCardHeader.setPadding(cardPad, DimenUtils.dpToPx(context, 12f), cardPad, cardBottomPad)
        holder.layoutSingleProduct.setPadding(cardPad, holder.layoutSingleProduct.paddingTop, cardPad, holder.layoutSingleProduct.paddingBottom)
        holder.layoutMultiProduct.setPadding(cardPad, holder.layoutMultiProduct.paddingTop, cardPad, holder.layoutMultiProduct.paddingBottom)
        // A medium (500) weight Typeface can be built directly only from API 28; older devices
        // fall back to the sans-serif-medium family.
        val cardTypeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, 500, false)
        } else {
            Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        holder.tvShopName.setTextColor(0xFF333333.toInt())
        holder.tvShopName.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSpiritOrder) 14f else 15f)
        holder.tvShopName.typeface = cardTypeface
        holder.tvProductName.setTextColor(0xFF333333.toInt())
        holder.tvProductName.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSpiritOrder) 14f else 15f)
        holder.tvProductName.typeface = cardTypeface
        holder.tvSpec.setTextColor(if (isSpiritOrder) 0xFF666666.toInt() else 0xFF7F7F7F.toInt())
        holder.tvSpec.typeface = if (isSpiritOrder) Typeface.DEFAULT else Typeface.DEFAULT_BOLD

        val shopHeaderTextGapPx = DimenUtils.dpToPx(context, if (isSpiritOrder) 4f else 8f)
        (holder.tvShopName.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = shopHeaderTextGapPx
        }.also { holder.tvShopName.layoutParams = it }

        // Spirit orders get an 18x18 dp shop avatar; other orders get a 14 dp wide, 12 dp high
        // icon.
        val shopAvatarPx = DimenUtils.dpToPx(context, if (isSpiritOrder) 18f else 14f)
        val shopAvatarHeight = if (isSpiritOrder) shopAvatarPx else DimenUtils.dpToPx(context, 12f)
        holder.ivShop.layoutParams = holder.ivShop.layoutParams.apply {
            width = shopAvatarPx
            height = shopAvatarHeight
        }

        val productImageSizePx = DimenUtils.dpToPx(context, 60f)
        holder.ivProduct.layoutParams = holder.ivProduct.layoutParams.apply {
            width = productImageSizePx
            height = productImageSizePx
        }
        holder.ivProduct.setBackgroundResource(if (isSpiritOrder) R.drawable.mall_shape_order_product_bg else 2131231507)

        val productInfoGapPx = DimenUtils.dpToPx(context, if (isSpiritOrder) 10f else 12f)
        val productInfoTopPadPx = DimenUtils.dpToPx(context, if (isSpiritOrder) 4f else 0f)
        (holder.layoutSingleProductInfo.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = productInfoGapPx
        }.also { holder.layoutSingleProductInfo.layoutParams = it }
        holder.layoutSingleProductInfo.setPadding(
            holder.layoutSingleProductInfo.paddingLeft,
            productInfoTopPadPx,
            holder.layoutSingleProductInfo.paddingRight,
            holder.layoutSingleProductInfo.paddingBottom
        )
        (holder.layoutSinglePrice.layoutParams as LinearLayout.LayoutParams).apply {
            // Spirit orders place the price row directly under the product info; other orders add
            // a 10 dp gap above it.
            topMargin = if (isSpiritOrder) 0 else DimenUtils.dpToPx(context, 10f)
        }.also { holder.layoutSinglePrice.layoutParams = it }
        val singlePriceBottomPadPx = if (isSpiritOrder) DimenUtils.dpToPx(context, 4f) else 0
        holder.layoutSinglePrice.setPadding(
            holder.layoutSinglePrice.paddingLeft,
            singlePriceBottomPadPx,
            holder.layoutSinglePrice.paddingRight,
            holder.layoutSinglePrice.paddingBottom
        )
        // 酒类订单去掉字体内边距，排版更紧凑
        val includeFontPadding = !isSpiritOrder
        holder.tvProductName.includeFontPadding = includeFontPadding
        holder.tvSpec.includeFontPadding = includeFontPadding
        holder.tvSinglePrice.includeFontPadding = includeFontPadding
        holder.tvSingleQuantity.includeFontPadding = includeFontPadding
        holder.tvSpec.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        holder.layoutMultiProductThumbs.layoutParams = holder.layoutMultiProductThumbs.layoutParams.apply {
            height = productImageSizePx
        }

        var shopName = item.shopDisplayName()
        // Only non-spirit orders fall back to a fixed shop name string; a spirit order with no
        // name shows an empty header.
        if (!isSpiritOrder && shopName.isNullOrEmpty()) {
            shopName = context.getString(2131953692)
        }
        holder.tvShopName.text = shopName

        val shopAvatarUrl = CloseableUtils.normalizeUrl(item.shop.avatarUrl)
        // Spirit orders load the shop's own avatar, with a placeholder when the URL is empty;
        // other orders always show a fixed icon scaled with FIT_CENTER.
        if (item.isSpiritOrder()) {
            if (shopAvatarUrl.isNotEmpty()) {
                MediaPermissionHelper.loadCenterCropImage(context, shopAvatarUrl, holder.ivShop, 2131232122, 0, false)
            } else {
                holder.ivShop.setImageResource(2131232122)
            }
        } else {
            holder.ivShop.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.ivShop.setImageResource(2131232378)
        }

        holder.layoutShopHeader.setOnClickListener { clickListener?.invoke(item, 0) }

        // 倒计时：支持待支付 + 根据当前过滤 Tab 动态显示
        val expireAt = item.payExpireAtMillis
        val spirit = item.isSpiritOrder()
        // The countdown replaces the status text only when the row asks for it and has an expiry
        // time. The tags set here are what refreshPayCountdowns later looks up; the else branch
        // clears them so a recycled card stops ticking.
        if (item.showsPayCountdown && expireAt != null) {
            holder.layoutPayCountdown.visibility = View.VISIBLE
            holder.tvOrderStatus.visibility = View.GONE
            holder.root.setTag(R.id.rv_vh_expire, expireAt)
            holder.root.setTag(R.id.rv_vh_spirit, spirit)
            holder.tvPayCountdown.text = formatPayCountdownMmSs(remainingPayMillis(expireAt))
            holder.tvPayStatusLabel.visibility = View.VISIBLE
            holder.tvPayStatusLabel.text = context.getString(R.string.mall_label_pending_payment)
        } else {
            holder.layoutPayCountdown.visibility = View.GONE
            holder.tvOrderStatus.visibility = View.VISIBLE
            holder.root.setTag(R.id.rv_vh_expire, null)
            holder.root.setTag(R.id.rv_vh_spirit, null)
            // The first matching case wins: an after-sale tab overrides everything, then a spirit
            // refund in progress, then a finished spirit refund, and otherwise a label chosen by
            // the tab.
            holder.tvOrderStatus.text = when {
                isAfterSaleListFilter(filter) ->
                    item.listOrderStatusText(context.getString(R.string.mall_order_status_after_sale))
                item.isSpiritBuyerRefunding() ->
                    item.listOrderStatusText(context.getString(R.string.mall_order_status_refund_buyer_processing))
                item.isSpiritBuyerRefunded() ->
                    item.listOrderStatusText(context.getString(R.string.mall_order_status_refund_buyer_done))
                else -> context.getString(item.listOrderStatusLabelRes(filter))
            }
            holder.tvOrderStatus.setTextColor(
                ContextCompat.getColor(context,
                    if (item.listOrderStatusUsesAccentColor(filter)) R.color.mall_color_accent
                    else R.color.mall_color_text_on_red
                )
            )
        }

        val amountYuan = item.displayAmountYuan()
        // Quantities below 1 are shown as 1, so a row with totalQuantity 0 or -2 reads as quantity
        // 1.
        val rawQuantity = if (item.totalQuantity < 1) 1 else item.totalQuantity
        // The spirit quantity format applies only to single-product spirit orders; multi-product
        // cards use the general format as well.
        val spiritSingleQtyText = if (isSpiritOrder && !item.isMultiProduct) {
            context.getString(R.string.mall_order_qty_line_spirit, rawQuantity)
        } else {
            context.getString(R.string.mall_order_qty_line, rawQuantity)
        }
        // The price turns red only when a single-product order's product is refunded. For
        // multi-product orders, refunds are shown separately as a summed line.
        val singleRefunded = product.isRefund && !item.isMultiProduct
        val priceText = SpannableString(formatSpiritOrderYuanSpannable(amountYuan)).apply {
            val color = when {
                singleRefunded -> 0xFFFF1818.toInt()
                isSpiritOrder -> 0xFF333333.toInt()
                else -> 0xFF191919.toInt()
            }
            // One colour span covers the whole formatted amount, from 0 to length.
            setSpan(
                ForegroundColorSpan(color),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // Local function that captures holder and isSpiritOrder from convert; it is called only
        // for single-product rows.
        fun bindSingleProductDetails(o: MallOrderListRow, prod: OrderItem, priceText: Spanned, qty: String) {
            val ctx = holder.root.context
            holder.layoutSingleProduct.visibility = View.VISIBLE
            holder.layoutMultiProduct.visibility = View.GONE

            val hasSpec = !prod.specText.isBlank()
            holder.tvProductName.text = prod.productName
            holder.tvSpec.text = prod.specText
            holder.tvSpec.visibility = if (hasSpec) View.VISIBLE else View.GONE

            // Corners are rounded with an 8 dp radius converted to pixels, for example density
            // 2.75 gives Math.round(22.0) = 22 px.
            val url = prod.primaryImageUrl.trim()
            if (url.isNotEmpty()) {
                MediaPermissionHelper.loadImageWithTransform(
                    ctx,
                    url,
                    holder.ivProduct,
                    Math.round(ctx.resources.displayMetrics.density * 8f),
                    R.drawable.mall_retail_default_img,
                    0
                )
            } else {
                holder.ivProduct.setImageResource(R.drawable.mall_retail_default_img)
            }

            // Service tags and the price label appear only on non-spirit cards.
            val showTags = !isSpiritOrder
            if (showTags) {
                val (tag1, tag2) = prod.serviceLabel.tagTexts()
                val hasTag1 = tag1 != null && !tag1.isBlank()
                val hasTag2 = tag2 != null && !tag2.isBlank()
                // The tag row is hidden when both tags are null or blank; a null tag gets empty
                // text so a recycled view does not keep old text.
                holder.layoutTags.visibility = if (hasTag1 || hasTag2) View.VISIBLE else View.GONE
                val tagText1 = tag1 ?: ""
                holder.tvTag1.text = tagText1
                holder.tvTag1.visibility = if (tag1 != null && !tag1.isBlank()) View.VISIBLE else View.GONE
                val tagText2 = tag2 ?: ""
                holder.tvTag2.text = tagText2
                holder.tvTag2.visibility = if (tag2 != null && !tag2.isBlank()) View.VISIBLE else View.GONE
            } else {
                holder.layoutTags.visibility = View.GONE
            }

            holder.tvSinglePrice.text = priceText
            holder.tvSingleQuantity.text = qty
            if (showTags) {
                holder.tvPriceLabel.visibility = View.VISIBLE
                // A refunded product switches the price label to the actual-total wording in red.
                if (prod.isRefund) {
                    holder.tvPriceLabel.text = ctx.getString(R.string.mall_order_actual_total)
                    holder.tvPriceLabel.setTextColor(0xFFFF1818.toInt())
                } else {
                    holder.tvPriceLabel.text = ctx.getString(R.string.mall_order_amount)
                    holder.tvPriceLabel.setTextColor(0xFF333333.toInt())
                }
            } else {
                holder.tvPriceLabel.visibility = View.GONE
            }
            // If the layout has no spacer view, no listener is bound for area code 2.
            holder.root.findViewById<View>(R.id.spacer)?.setOnClickListener {
                clickListener?.invoke(o, 2)
            }
            holder.tvProductName.setOnClickListener { clickListener?.invoke(o, 3) }
        }

        if (item.isMultiProduct) {
            holder.layoutSingleProduct.visibility = View.GONE
            holder.layoutMultiProduct.visibility = View.VISIBLE
            holder.tvMultiPrice.text = priceText
            holder.tvMultiQuantity.text = spiritSingleQtyText
            val products = item.products
            // The fade overlay appears only when there are more than three products, for example
            // four products show it and three do not.
            holder.viewProductFade.visibility = if (products.size > 3) View.VISIBLE else View.GONE
            if (isSpiritOrder) {
                holder.tvMultiPriceLabel.visibility = View.GONE
            } else {
                holder.tvMultiPriceLabel.visibility = View.VISIBLE
                holder.tvMultiPriceLabel.setText(R.string.mall_order_amount)
                holder.tvMultiPriceLabel.setTextColor(0xFF333333.toInt())
            }
            // 合计退款金额（多商品订单有任意一件商品退款即展示）
            val refundedSum = products.filter { it.isRefund }.sumOf { it.amount }
            if (refundedSum > 0.0) {
                holder.tvMultiRefunded.visibility = View.VISIBLE
                holder.tvMultiRefunded.text = holder.root.context.getString(
                    R.string.mall_order_refunded_total,
                    formatOrderAmountYuan(refundedSum)
                )
            } else {
                holder.tvMultiRefunded.visibility = View.GONE
            }

            val rv = holder.rvOrderProducts
            val thumbGapDp = 10
            // Converts 10 dp to pixels and truncates, for example 30 px at density 3.0.
            val thumbGapPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                thumbGapDp.toFloat(),
                rv.context.resources.displayMetrics
            ).toInt()
            val imageSizeDp = 60
            // The inner adapter is cached on the strip's tag, so a recycled holder reuses it. This
            // way the layout manager and spacing decoration are set up only on the first bind, and
            // the decoration is not added again on every bind.
            val existingAdapter = rv.getTag(R.id.rv_vh_adapter) as? OrderItemAdapter
            val adapter = if (existingAdapter != null) {
                existingAdapter.imageSizeDp = imageSizeDp
                // 更新已有 LeftSpacingDecoration 的间距
                for (i in 0 until rv.itemDecorationCount) {
                    val decoration = rv.getItemDecorationAt(i)
                    if (decoration is LeftSpacingDecoration) {
                        decoration.leftSpacing = thumbGapPx
                        break
                    }
                }
                existingAdapter
            } else {
                val a = OrderItemAdapter(imageSizeDp, 5)
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                rv.adapter = a
                // Without an item animator and with nested scrolling off, the thumbnail strip
                // rebinds without animation inside the outer list.
                rv.itemAnimator = null
                rv.isNestedScrollingEnabled = false
                rv.addItemDecoration(LeftSpacingDecoration(thumbGapPx))
                rv.setTag(R.id.rv_vh_adapter, a)
                a
            }
            // The whole product list is replaced and fully redrawn by notifyDataSetChanged.
            adapter.items = products
            adapter.imageSizeDp = imageSizeDp
            // Reassigned on every bind so the click reports the row currently bound. indexOf
            // returns the first equal product, so the third thumbnail reports 3 + 2 = 5.
            adapter.onItemClick = { clicked ->
                clickListener?.invoke(item, 3 + products.indexOf(clicked))
            }
            adapter.notifyDataSetChanged()
        } else {
            bindSingleProductDetails(item, product, priceText, spiritSingleQtyText)
        }

        val bottomActions = holder.bottomActions
        // Bottom actions depend on the current tab. PAY, CANCEL and CONFIRM are forwarded here, a
        // non-spirit refund and an after-sale open the after-sale form; the others go to actionListener.
        OrderListBinder.bindOrderActions(
            OrderBottomActionViews(
                bottomActions.root,
                bottomActions.tvMore,
                bottomActions.btnAction1,
                bottomActions.btnAction2,
                bottomActions.btnAction3
            ),
            item,
            filter,
        ) { action ->
            when (action) {
                OrderAction.PAY -> payListener?.invoke(item)
                OrderAction.CANCEL_ORDER -> cancelListener?.invoke(item)
                OrderAction.CONFIRM_RECEIVE -> confirmListener?.invoke(item)
                OrderAction.APPLY_REFUND -> if (!item.isSpiritOrder()) UiUtils.openAfterSale(holder.root.context, item) else actionListener?.invoke(item, action)
                OrderAction.AFTER_SALE -> UiUtils.openAfterSale(holder.root.context, item)
                else -> actionListener?.invoke(item, action)
            }
        }
        // Taps outside the more specific areas report area code 1 for the whole card.
        holder.root.setOnClickListener { clickListener?.invoke(item, 1) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
