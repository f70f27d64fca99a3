/*
 * Shows a cart price breakdown in a draggable bottom sheet that opens fully expanded. show creates
 * the fragment, stores the MallCartPriceDetail and the freight-info flag on it, and commits it;
 * initView then fills the binding built by DialogMallCartPriceDetailInflater. formatPrice and the
 * discount branch use size spans so the integer part stands out. Tapping the freight row opens
 * RuleMenuDialog as a child fragment, and the root's bottom padding is set from the spacer's
 * height when insets arrive.
 */
package mall.cart.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import app.base.BaseBottomSheetFragment
import app.binding2.DialogMallCartPriceDetailBinding
import app.format2.NumberFormatter
import app.util3.coerceAtLeastZero
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature.mall.data.MallCartPriceDetail

/**
 * 商城购物车价格明细弹窗
 *
 * 底部弹出式 BottomSheet。
 */
class PriceDetailDialog : BaseBottomSheetFragment<DialogMallCartPriceDetailBinding>(DialogMallCartPriceDetailInflater) {
    /**
     * Must be set before initView runs; if it is still null there, the sheet dismisses itself
     * without binding any prices.
     */
    var priceDetail: MallCartPriceDetail? = null
    /**
     * Controls only the info icon's visibility; the freight row stays clickable either way.
     */
    @JvmField var showFreightInfo: Boolean = false

    override fun sheetDraggable(): Boolean = true
    override fun sheetDimAmount(): Float = 0.45f
    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        // With skipCollapsed and an expanded start state, the sheet opens fully, and dragging it
        // down hides it instead of stopping at the collapsed height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun initView() {
        // 点击关闭按钮
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

        // 绑定数据
        val d = priceDetail ?: run { dismissAllowingStateLoss(); return }
        // formatPrice clamps negative amounts to zero, so a negative total shows as zero.
        binding.goodsTotalText.text = formatPrice(d.goodsOriginTotal)
        binding.freightText.text = formatPrice(d.freight)

        // 折扣行（仅在有折扣时显示）
        binding.rowDiscount.visibility = if (d.hasDiscount) View.VISIBLE else View.GONE
        if (d.hasDiscount) {
            // 以 "-¥" 开头：前两个字符小字号，整数部分大字号，小数部分小字号
            val discountText = "-¥" + NumberFormatter.formatGrouped(d.discount.coerceAtLeastZero()).removePrefix("¥")
            // removePrefix drops any leading ¥ from the formatted amount so the symbol is not
            // doubled after the minus sign; the true flag in each AbsoluteSizeSpan makes sizes
            // density-independent pixels.
            binding.discountText.text = SpannableString(discountText).apply {
                setSpan(
                    AbsoluteSizeSpan(12, true),
                    0,
                    2.coerceAtMost(length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // For "-¥1,234.50" the dot is at index 7, so 2–7 gets 18 dp and 7–10 gets 12 dp;
                // without a dot indexOf gives -1, and the else branch enlarges everything after
                // the sign.
                val dot = indexOf('.')
                if (dot > 2) {
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        2,
                        dot,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(12, true),
                        dot,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (length > 2) {
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        2,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        binding.payableText.text = formatPrice(d.payableAfterDiscount)
        binding.freightInfoIcon.visibility = if (showFreightInfo) View.VISIBLE else View.GONE

        // Opens whatever the value of showFreightInfo, and uses childFragmentManager so the rule
        // menu is attached to this sheet.
        binding.freightInfoRow.setOnClickListener {
            // 运费信息
            RuleMenuDialog.show(childFragmentManager)
        }

        // 底部垫片增加底部导航条距离
        val navBarHeight = binding.bottomSpacer.layoutParams.height
        // The padding is the spacer's declared layout height, read once above, not a value taken
        // from the insets; the insets are returned unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updatePadding(bottom = navBarHeight)
            insets
        }
        // Forces an insets pass so the listener runs even if insets were dispatched before it was
        // set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * show passes the detail through instance fields rather than fragment arguments and commits
     * with the "PriceDetailDialog" tag.
     */
    companion object {
        /** Shows the price detail sheet over [activity]. */
        fun show(activity: FragmentActivity, detail: MallCartPriceDetail, showFreightInfo: Boolean) = PriceDetailDialog()
            .apply { priceDetail = detail; this.showFreightInfo = showFreightInfo }.show(activity.supportFragmentManager, "PriceDetailDialog")

        /** 格式化为价格富文本：首字符小字号，整数部分大字号，小数部分小字号 */
        fun formatPrice(amount: Double): SpannableString {
            val text = NumberFormatter.formatGrouped(amount.coerceAtLeastZero())
            return SpannableString(text).apply {
                // The first character is styled as the currency symbol; coerceAtMost keeps the
                // span end inside an empty string.
                val symbolEnd = 1.coerceAtMost(length)
                setSpan(
                    AbsoluteSizeSpan(12, true),
                    0,
                    symbolEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val dot = indexOf('.')
                // For "¥1,234.50" the dot is at 6: 0–1 at 12 dp, 1–6 at 18 dp, 6–9 at 12 dp; a
                // string without a dot takes the else branch, which enlarges everything after the
                // first character.
                if (dot > 1) {
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        1,
                        dot,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(12, true),
                        dot,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (length > 1) {
                    setSpan(
                        AbsoluteSizeSpan(18, true),
                        1,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
}
