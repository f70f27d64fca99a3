/*
 * Shows coupons as a flat list of section headers and coupon rows that MallCouponListGrouping
 * builds from the raw coupons held here. setCoupons replaces that list and resets collapsed
 * sections to the grouping's defaults; refreshDisplayItems then rebuilds the display items and
 * tells the load-more footer whether more pages exist. Header toggles edit collapsedSectionKeys
 * and rebuild through the same path. getItemViewType maps headers to 0 and rows to 1, and
 * onCreateBinding and convert choose the matching binding from that type. hasMore should be set
 * before setCoupons is called, because the refresh reads it.
 */
package com.ixrivel.feature.mall.adapter.coupon

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.Coupon
import com.ixrivel.feature.mall.data.MallCouponListGrouping
import com.ixrivel.feature.mall.data.MallCouponListItem
import com.ixrivel.feature.mall.data.promoRuleLabel
import databinding.ConversationRepository
import databinding.SectionHeaderBinding
import app.ui.support.LoadMoreFooter
import views.ViewLookup
import kotlin.math.abs

/** 优惠券列表：渲染 [MallCouponListGrouping] 生成的展示项。 */
class MallCouponListAdapter : BaseQuickAdapter<MallCouponListItem, ViewBinding>(mutableListOf()), LoadMoreModule {

    /**
     * Called with the tapped coupon from a row's click area; while it is null, taps do nothing.
     */
    @JvmField var onUseClick: Function1<Coupon, Unit>? = null

    /**
     * The full coupon source that the display list is rebuilt from; the adapter's data holds only
     * derived items, so coupon changes must go through setCoupons or be followed by
     * refreshDisplayItems.
     */
    val coupons = mutableListOf<Coupon>()
    /**
     * Keys of the sections now collapsed, passed to the grouping on every rebuild.
     */
    val collapsedSectionKeys = mutableSetOf<String>()
    /**
     * Read on every refresh to choose between ending and completing load-more, so it must be
     * current before refreshDisplayItems runs.
     */
    var hasMore: Boolean = false

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        // 逐个查找子视图，缺失时报告缺失视图的资源名
        if (viewType == 0) {
            val view = inflater.inflate(2131558880, parent, false)
            var missingId = 2131362506
            val flPlatformIcon = ViewLookup.findView<View>(2131362506, view)
            if (flPlatformIcon != null) {
                missingId = 2131364956
                val tvSectionAction = ViewLookup.findView(2131364956, view) as TextView?
                if (tvSectionAction != null) {
                    missingId = 2131364959
                    val title = ViewLookup.findView(2131364959, view) as TextView?
                    if (title != null) {
                        missingId = 2131365233
                        val vShopDot = ViewLookup.findView<View>(2131365233, view)
                        if (vShopDot != null) {
                            return SectionHeaderBinding(view as LinearLayout, flPlatformIcon, tvSectionAction, title, vShopDot)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = inflater.inflate(2131558879, parent, false)
        // As in the header branch, missingId names the view whose lookup failed.
        var missingId = 2131362134
        val clickArea = ViewLookup.findView(2131362134, view) as TextView?
        if (clickArea != null) {
            missingId = 2131364480
            val price = ViewLookup.findView(2131364480, view) as TextView?
            if (price != null) {
                missingId = 2131364481
                val promo = ViewLookup.findView(2131364481, view) as TextView?
                if (promo != null) {
                    missingId = 2131364482
                    val name = ViewLookup.findView(2131364482, view) as TextView?
                    if (name != null) {
                        missingId = 2131364483
                        val expire = ViewLookup.findView(2131364483, view) as TextView?
                        if (expire != null) {
                            return ConversationRepository(view as LinearLayout, clickArea, price, promo, name, expire)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Positions past the data list defer to the base class, so data is never indexed out of range.
     */
    override fun getItemViewType(position: Int): Int =
        if (position >= data.size) super.getItemViewType(position) else when (data[position]) {
            is MallCouponListItem.SectionHeader -> 0
            is MallCouponListItem.CouponRow -> 1
        }

    override fun convert(holder: ViewBinding, item: MallCouponListItem, position: Int) {
        // The casts hold because each item class's view type picks the matching binding in
        // onCreateBinding.
        when (item) {
            is MallCouponListItem.SectionHeader -> bindSectionHeader(holder as SectionHeaderBinding, item)
            is MallCouponListItem.CouponRow -> bindCouponRow(holder as ConversationRepository, item.coupon)
        }
    }

    private fun bindSectionHeader(
        holder: SectionHeaderBinding,
        item: MallCouponListItem.SectionHeader,
    ) {
        val ctx = holder.root.context
        // Platform sections show the icon and hide the shop dot; other sections do the opposite.
        holder.flPlatformIcon.visibility = if (item.isPlatform) View.VISIBLE else View.GONE
        holder.vShopDot.visibility = if (item.isPlatform) View.GONE else View.VISIBLE
        holder.title.text = item.title

        val actionTv = holder.tvSectionAction
        actionTv.visibility = if (item.showToggleAction) View.VISIBLE else View.GONE
        // Without a toggle the listener is cleared and binding stops, so a recycled header cannot
        // toggle a section it no longer shows.
        if (!item.showToggleAction) {
            actionTv.setOnClickListener(null)
            return
        }
        val label = if (item.expanded) {
            ctx.getString(R.string.mall_coupon_collapse_other)
        } else {
            // Clamped to at least 1 so the expand label never reports zero hidden coupons.
            ctx.getString(R.string.mall_coupon_expand_other, item.hiddenCount.coerceAtLeast(1))
        }
        actionTv.text = label
        // Flips this section's key and rebuilds the whole list rather than this row alone, since
        // collapsing changes how many rows follow.
        actionTv.setOnClickListener {
            val sectionKey = item.sectionKey
            if (sectionKey in collapsedSectionKeys) collapsedSectionKeys.remove(sectionKey)
            else collapsedSectionKeys.add(sectionKey)
            refreshDisplayItems()
        }
    }

    private fun bindCouponRow(
        holder: ConversationRepository,
        coupon: Coupon,
    ) {
        val ctx = holder.root.context
        val name = coupon.couponName?.trim()
            ?.takeUnless { it.isEmpty() }
            ?: ctx.getString(R.string.mall_coupon_name_default)
        holder.name.text = name
        // A null expiry shows as empty text while the view stays visible.
        val expire = coupon.expireTime?.trim() ?: ""
        holder.expire.text = expire
        // A missing discount amount shows as "¥0".
        holder.price.text = createPriceSpan(holder, coupon.expectedDiscountAmount ?: 0.0)
        holder.promo.text = coupon.promoRuleLabel(ctx)
        holder.clickArea.setOnClickListener { onUseClick?.invoke(coupon) }
    }

    fun refreshDisplayItems() {
        // The context comes from the attached RecyclerView, so this must run after the adapter is
        // attached.
        val ctx = recyclerView.context
        val built = MallCouponListGrouping.buildDisplayItems(
            coupons = coupons,
            collapsedSectionKeys = collapsedSectionKeys,
            context = ctx,
        )
        // Every item is replaced each time; collapse state survives because it is kept in
        // collapsedSectionKeys, not in data.
        setNewData(built.toMutableList())
        // With no further pages the footer is ended, and passing true asks the library to hide the
        // end view.
        if (!hasMore) {
            loadMoreModule.loadMoreEnd(true)
        } else {
            loadMoreModule.loadMoreComplete()
        }
        if (!hasMore) {
            // loadMoreEnd is repeated on the RecyclerView's message queue, so it runs after work
            // already queued there at this point; by then a page may have brought more, which it
            // must not end.
            recyclerViewOrNull?.post {
                if (!hasMore) loadMoreModule.loadMoreEnd(true)
            }
        }
    }

    fun setCoupons(coupons: List<Coupon>) {
        this.coupons.clear()
        this.coupons.addAll(coupons)
        collapsedSectionKeys.clear()
        // Toggles the user made are discarded, so each new coupon list starts from the grouping's
        // default collapsed sections.
        collapsedSectionKeys.addAll(MallCouponListGrouping.defaultCollapsedSectionKeys(this.coupons))
        refreshDisplayItems()
    }

    companion object {
        const val DEFAULT_INT = 0
        /** 金额文本：「¥」14sp、金额 22sp，均加粗；整数金额不带小数。 */
        fun createPriceSpan(holder: ConversationRepository, value: Double): SpannableString {
            // Whole amounts drop their decimals: 12.0 gives "¥12" and 12.5 gives "¥12.50"; the
            // whole-number test allows an error of 1e-9 instead of exact equality.
            val intPart = value.toInt()
            val text = "¥" + if (abs(value - intPart) < 1.0e-9) {
                intPart.toString()
            } else {
                String.format(java.util.Locale.CHINA, "%.2f", value)
            }
            val s = SpannableString(text)
            val dm = holder.price.resources.displayMetrics
            // Sizes are converted from sp so they follow the user's font scale.
            val px14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, dm).toInt()
            val px22 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, dm).toInt()
            // Index 0 is the "¥" sign; the amount after it gets the larger size.
            s.setSpan(AbsoluteSizeSpan(px14), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (text.length > 1) {
                s.setSpan(AbsoluteSizeSpan(px22), 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return s
        }
    }
}
