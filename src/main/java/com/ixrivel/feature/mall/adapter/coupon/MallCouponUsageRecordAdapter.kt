/*
 * Binds coupon usage records into list rows with paged loading. onCreateBinding inflates the row
 * layout and looks up five required text views, and convert fills them from one
 * MallCouponUsageRecord per position. The amount is drawn as one colored, bold string whose
 * leading currency sign is smaller than the value. The load-more module is configured once in
 * init, so further pages are requested as the user scrolls near the end of the list.
 */
package com.ixrivel.feature.mall.adapter.coupon

import androidx.core.content.ContextCompat
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.MallCouponUsageRecord
import databinding.MallCouponUsageRecordItemBinding
import app.ui.support.LoadMoreFooter
import java.util.Locale
import kotlin.math.abs

import androidx.viewbinding.ViewBindings
/**
 * The mode argument is never read; the no-argument constructor passes 0.
 */
class MallCouponUsageRecordAdapter(@Suppress("UNUSED_PARAMETER") mode: Int) :
    BaseQuickAdapter<MallCouponUsageRecord, MallCouponUsageRecordItemBinding>(ArrayList()),
    LoadMoreModule {

    constructor() : this(0)

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        // Load more fires automatically once scrolling comes within six items of the end of the
        // list.
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MallCouponUsageRecordItemBinding {
        val view = inflater.inflate(2131558881, parent, false)
        // missingId always holds the ID being looked up, so a thrown error names the first
        // required view that was absent; each step moves it forward before the next lookup.
        var missingId = 2131364383
        val amount = ViewBindings.findChildViewById(view, 2131364383) as TextView?
        if (amount != null) {
            missingId = 2131364934
            val rule = ViewBindings.findChildViewById(view, 2131364934) as TextView?
            if (rule != null) {
                missingId = 2131365049
                val statusPill = ViewBindings.findChildViewById(view, 2131365049) as TextView?
                if (statusPill != null) {
                    missingId = 2131365113
                    val title = ViewBindings.findChildViewById(view, 2131365113) as TextView?
                    if (title != null) {
                        missingId = 2131365137
                        val validity = ViewBindings.findChildViewById(view, 2131365137) as TextView?
                        if (validity != null) {
                            // The cast assumes the inflated layout's root view is a LinearLayout.
                            return MallCouponUsageRecordItemBinding(
                                view as LinearLayout, amount, rule, statusPill, title, validity
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(binding: MallCouponUsageRecordItemBinding, item: MallCouponUsageRecord, position: Int) {
        binding.title.text = item.title
        binding.validity.text = item.validity
        val amountYuan = item.amountYuan
        val amountColor = ContextCompat.getColor(binding.root.context, 2131100610)
        // toInt truncates toward zero, so both 12.0 and 12.5 give 12 for the whole-number check
        // below.
        val wholeYuan = amountYuan.toInt()
        // Whole amounts are shown without decimals
        val amountText = "\u00a5" + if (abs(amountYuan - wholeYuan) < 1e-09) {
            wholeYuan.toString()
        } else {
            // Tracing two values: 12.0 differs from 12 by less than 1e-09 and shows as "¥12",
            // while 12.5 differs by 0.5 and shows as "¥12.50"; the tolerance absorbs
            // floating-point noise in values that should be whole.
            String.format(Locale.CHINA, "%.2f", amountYuan)
        }
        val spannable = SpannableString(amountText)
        val amountView = binding.amount
        val displayMetrics = amountView.resources.displayMetrics
        // The sp sizes are converted to pixels with the current display metrics, so they follow
        // the user's font scale.
        val symbolSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics).toInt()
        val valueSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22f, displayMetrics).toInt()
        // The color covers the whole string, while size and bold are split at index 1 so the
        // leading sign and the digits get different sizes.
        spannable.setSpan(ForegroundColorSpan(amountColor), 0, amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(symbolSizePx), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The value range from 1 to the end exists only when text follows the sign, so this check
        // keeps setSpan from getting an empty range.
        if (amountText.length > 1) {
            spannable.setSpan(AbsoluteSizeSpan(valueSizePx), 1, amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 1, amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        amountView.text = spannable
        binding.rule.text = item.rule
        binding.statusPill.text = item.statusPill
    }

}
