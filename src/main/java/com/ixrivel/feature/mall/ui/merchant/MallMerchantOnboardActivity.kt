/*
 * Shows the merchant onboarding screen, with three tabs (rules, fees, FAQ), a shared body text
 * view and a button that opens the merchant entity type dialog. The activity draws edge to edge,
 * and the scroll body pads itself for the navigation bar. initView wires the click listeners for
 * each tab row and indicator, then selects tab 0. Every tab click that reaches the companion
 * forwarders ends in selectTab, which restyles all three tabs and swaps the body text. The binding
 * is cast to MallMerchantOnboardBinding at each use, so the base class must be given an inflater
 * that produces that binding.
 */
package com.ixrivel.feature.mall.ui.merchant

import android.graphics.Typeface
import app.mall.merchant.MerchantOnboardClickListener
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.binding2.MallMerchantOnboardBinding
import app.mall.main.MallTextLinkHelper
import app.mall.merchant.BaseMerchantOnboardActivity
import app.mall.merchant.MerchantEntityType
import app.mall.merchant.MerchantEntityTypeDialog
import app.mall.merchant.OnboardBindingInflater
import app.mall.merchant.SoleNavigationAction
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R

@Route(path = "/mall/merchant_onboard")
class MallMerchantOnboardActivity : BaseMerchantOnboardActivity(
    OnboardBindingInflater,
) {
    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initView() {
        setTitleText(R.string.mall_merchant_onboard_title)
        setBackVisible(true)
        // Registers the inset listener before the content is shown, so the first inset dispatch
        // already pads the scroll body.
        applyScrollBottomInset()
        (binding as MallMerchantOnboardBinding).btnBack.setOnClickListener {
            // Ask for the merchant entity type, preselecting enterprise
            val dialog = MerchantEntityTypeDialog()
            // Passes the enum constant's name, not its ordinal, under the initial_entity_type key.
            dialog.arguments = bundleOf("initial_entity_type" to MerchantEntityType.ENTERPRISE.name)
            dialog.onSelected = SoleNavigationAction.NAVIGATE
            dialog.show(supportFragmentManager, "MallMerchantOnboardEntityDialog")
        }
        bindMerchantTabs()
        // Starts on the rules tab, so the body text is never empty after initView.
        selectTab(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before the base onCreate runs. With decor fitting turned off, content draws under
        // the system bars, which is why the inset listeners add the padding themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    private fun applyScrollBottomInset() {
        val layoutScrollBody = (binding as MallMerchantOnboardBinding).layoutScrollBody
        // Sets the bottom padding as an absolute value, so repeated inset dispatches replace it
        // rather than stack. Example: with a 66px navigation bar and a density of 2.75, 8dp
        // becomes 22px, giving 88px of bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(layoutScrollBody) { v: View, insets: WindowInsetsCompat ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val extraDp = 8
            val extraPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                extraDp.toFloat(),
                resources.displayMetrics,
            ).toInt()
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset + extraPx)
            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
        // Forces an inset pass in case the view is already attached and would otherwise keep its
        // old padding.
        ViewCompat.requestApplyInsets(layoutScrollBody)
    }

    private fun bindMerchantTabs() {
        val b = binding as MallMerchantOnboardBinding
        // The index in each triple is the tab position that selectTab expects: 0 for rules, 1 for
        // fees and 2 for FAQ.
        val tabRows = listOf(
            Triple(b.layoutTabRules, b.tvTabRules, 0),
            Triple(b.layoutTabFees, b.tvTabFees, 1),
            Triple(b.layoutTabFaq, b.tvTabFaq, 2),
        )
        for ((layout, title, index) in tabRows) {
            // The row container and its title share one listener, so a tap on either selects the
            // same tab. The last argument is 0 here and 1 for the indicators.
            val listener = MerchantOnboardClickListener(this, index, 0)
            layout.setOnClickListener(listener)
            title.setOnClickListener(listener)
        }
        listOf(b.vIndicatorRules, b.vIndicatorFees, b.vIndicatorFaq).forEachIndexed { index, view ->
            view.setOnClickListener(MerchantOnboardClickListener(this, index, 1))
        }
    }

    private fun selectTab(index: Int) {
        val colorOn = ContextCompat.getColor(this, R.color.mall_merchant_onboard_blue)
        val colorOff = ContextCompat.getColor(this, R.color.mall_merchant_onboard_gray_text)

        val b = binding as MallMerchantOnboardBinding

        // Applies the selected or unselected state to every property at once, so a tab that loses
        // selection returns fully to gray, normal weight, 14sp and an invisible indicator.
        fun styleTab(tv: TextView, indicator: View, selected: Boolean) {
            tv.setTextColor(if (selected) colorOn else colorOff)
            tv.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 16f else 14f)
            indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }

        styleTab(b.tvTabRules, b.vIndicatorRules, index == 0)
        styleTab(b.tvTabFees, b.vIndicatorFees, index == 1)
        styleTab(b.tvTabFaq, b.vIndicatorFaq, index == 2)

        // Any index outside 0 to 2 highlights no tab but still shows the FAQ body, through the
        // else branch.
        val bodyRes = when (index) {
            0 -> R.string.mall_merchant_onboard_tab_rules_body
            1 -> R.string.mall_merchant_onboard_tab_fees_body
            else -> R.string.mall_merchant_onboard_tab_faq_body
        }
        showTabContent(bodyRes)
    }

    private fun showTabContent(bodyRes: Int) {
        // The body string and the link label are both resolved here and passed to the helper,
        // along with the constant 11.
        MallTextLinkHelper.setLink(
            (binding as MallMerchantOnboardBinding).tvTabContent,
            getString(bodyRes),
            getString(R.string.mall_merchant_onboard_link),
            11,
        )
    }


    companion object {
        /**
         * Both forwarders ignore the view argument and lead to selectTab, so both click sources
         * produce the same result.
         */
        @JvmStatic fun forwardTabClick(a: MallMerchantOnboardActivity, position: Int, v: View) = a.selectTab(position)
        @JvmStatic fun forwardNestedTabClick(a: MallMerchantOnboardActivity, position: Int, v: View) = a.selectTab(position)
    }
}
