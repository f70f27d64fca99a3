/*
 * Shows an onboarding page with rules and FAQ tabs that share one body text view. selectTab
 * restyles both tab labels and indicators, then swaps the body text and highlights the join phrase
 * in it. Tab containers, labels and indicators get listener objects that carry the tab index, and
 * the companion's static handlers pass that index to selectTab. The window is made edge-to-edge
 * before creation, and the scroll body's bottom padding follows the navigation-bar inset.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.graphics.Typeface
import app.mall.spirit.OnboardClickListener
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.mall.spirit.InjectableOnboardActivityBase
import app.mall.spirit.OnboardLifecycleCollector
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallSpiritOnboardViewModel
import kotlinx.coroutines.launch
import text.setHighlightedText

@Route(path = "/mall/spirit_onboard")
class MallSpiritOnboardActivity : InjectableOnboardActivityBase() {

    val viewModel: MallSpiritOnboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is in place before the base class's creation runs.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setTitleText(R.string.feature_mall_spirit_onboard_title)
        setBackVisible(true)
        applyScrollBottomInset()

        binding.backButton.setOnClickListener { viewModel.onJoinClick() }
        bindTabs()
        // The rules tab, index 0, is shown first.
        selectTab(0)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)

        // Runs in lifecycleScope, so collection is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            OnboardLifecycleCollector(this@MallSpiritOnboardActivity).collect()
        }
    }

    private fun bindTabs() {
        // Index 0 is rules and 1 is FAQ. Containers and labels pass 0 as the last listener
        // argument, indicators pass 1.
        listOf(
            Triple(binding.tabRulesContainer, binding.tvTabRules, 0),
            Triple(binding.tabFaqContainer, binding.tvTabFaq, 1)
        ).forEach { (container, text, index) ->
            container.setOnClickListener(OnboardClickListener(this, index, 0))
            text.setOnClickListener(OnboardClickListener(this, index, 0))
        }

        listOf(binding.vIndicatorRules, binding.vIndicatorFaq).forEachIndexed { index, indicator ->
            indicator.setOnClickListener(OnboardClickListener(this, index, 1))
        }
    }

    private fun selectTab(index: Int) {
        val selectedColor = ContextCompat.getColor(this, R.color.feature_mall_spirit_tab_selected)
        val normalColor = ContextCompat.getColor(this, R.color.feature_mall_spirit_tab_normal)

        styleTab(selectedColor, normalColor, binding.tvTabRules, binding.vIndicatorRules, index == 0)
        styleTab(selectedColor, normalColor, binding.tvTabFaq, binding.vIndicatorFaq, index == 1)

        // Any index other than 0 shows the FAQ body. An index outside 0 and 1 leaves both tabs
        // unselected but still shows the FAQ text.
        val bodyRes = if (index == 0) {
            R.string.feature_mall_spirit_onboard_rules_body
        } else {
            R.string.feature_mall_spirit_onboard_faq_body
        }
        binding.tvTabContent.setHighlightedText(
            getString(bodyRes),
            getString(R.string.feature_mall_spirit_onboard_join)
        )
    }

    private fun styleTab(
        selectedColor: Int,
        normalColor: Int,
        text: TextView,
        indicator: View,
        selected: Boolean
    ) {
        // A selected tab gets its colour, bold 16 sp text and a visible indicator. INVISIBLE
        // rather than GONE keeps the indicator's space, so the tab row does not shift.
        text.setTextColor(if (selected) selectedColor else normalColor)
        text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 16f else 14f)
        indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    private fun applyScrollBottomInset() {
        val scrollView: LinearLayout = binding.layoutScrollBody
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Padding is 8 dp plus the navigation-bar height. Example: at density 2.75, 8 dp is 22
            // px, and with a 132 px bar the padding is 154 px.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                resources.displayMetrics
            ).toInt()
            view.updatePadding(bottom = margin + bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Forces an insets pass, so the padding applies even if insets were dispatched before the
        // listener was set.
        ViewCompat.requestApplyInsets(scrollView)
    }

    companion object {
        /**
         * Both handlers only select the tab; the listener's last argument does not change the
         * result.
         */
        @JvmStatic fun onTabClicked(a: MallSpiritOnboardActivity, index: Int, v: View) = a.selectTab(index)
        @JvmStatic fun onTabClickedNested(a: MallSpiritOnboardActivity, index: Int, v: View) = a.selectTab(index)
    }
}
