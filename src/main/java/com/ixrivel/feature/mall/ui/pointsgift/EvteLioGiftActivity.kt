/*
 * Shows a product list that can be refreshed, loaded page by page and sorted, plus a headline
 * whose second line is indented and one keyword colored. initView wires the list, skeleton,
 * empty-state view, sort tabs and pull-to-refresh so each user action calls the view model.
 * initData then requests the first page, and initObserver passes the view model's ui flow to a
 * MallStateHandler. onCreate pads the header and list for system bar insets. Tapping or
 * long-pressing a product opens the product detail route with its product and shop ids.
 */
package com.ixrivel.feature.mall.ui.pointsgift

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.ixrivel.feature.mall.ui.LoadNextPageScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import social.AlipayResponse
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.product.EvteLioGiftProductAdapter
import com.ixrivel.feature.mall.model.EvteLioGiftViewModel
import databinding.ActivityMallPointsGiftBinding
import app.feed.moments.MomentItemDecoration
import app.mall.favorite2.MallStateHandler
import app.util3.CommonUtils.updateEmptyState
import app.ui.binding.EmptyStateBinding
import kotlinx.coroutines.launch
import router.RouterHelper.build as buildRoute
import app.ui.widget.AdapterSwitcher
import windowstyle.WindowStyleHelper
import kotlin.math.floor

@Route(path = "/mall/channel/points")
class EvteLioGiftActivity :
    AlipayResponse<ActivityMallPointsGiftBinding>(ActivityMallPointsGiftBinding::inflate) {

    /**
     * Activity-scoped through viewModels, so the same instance survives configuration changes
     * while the adapter is rebuilt with the activity.
     */
    val viewModel by viewModels<EvteLioGiftViewModel>()
    val adapter = EvteLioGiftProductAdapter()
    /**
     * Both lateinit fields are assigned only in initView; reading them before that throws.
     */
    lateinit var listSkeletonBinder: AdapterSwitcher
    lateinit var emptyBinding: EmptyStateBinding

    override fun initView() {
        val listContainer = binding.flPointsGiftListContainer
        // Inflated against the container for its layout params but not attached, then added by
        // hand with MATCH_PARENT so it covers the whole list area.
        val emptyStateBinding = EmptyStateBinding.inflate(LayoutInflater.from(listContainer.context), listContainer, false)
        emptyStateBinding.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        listContainer.addView(emptyStateBinding.root)
        emptyBinding = emptyStateBinding
        // Called with false before any data has arrived.
        updateEmptyState(emptyBinding, binding.rvPointsGiftProducts, false)
        applyHeadlineSpans()

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvSalesTab.setOnClickListener { viewModel.setSortBySales(true) }
        binding.tvDefaultTab.setOnClickListener { viewModel.setSortBySales(false) }

        binding.swipeRefresh.setColorSchemeColors(0xFFFA5E13.toInt())
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        binding.rvPointsGiftProducts.layoutManager = LinearLayoutManager(this)
        binding.rvPointsGiftProducts.adapter = adapter
        // The switcher gets the list, the real adapter and the skeleton row layout, and is asked
        // for its placeholder before the first page loads.
        listSkeletonBinder = AdapterSwitcher(binding.rvPointsGiftProducts, adapter, R.layout.item_mall_product_grid_skeleton)
        listSkeletonBinder.showPlaceholder()
        binding.rvPointsGiftProducts.itemAnimator = null
        // Lets rows scroll into the bottom padding that onCreate adds for the navigation bar
        // instead of being clipped above it.
        binding.rvPointsGiftProducts.clipToPadding = false
        // Guard keeps a second initView call from stacking another decoration and doubling the
        // spacing.
        if (binding.rvPointsGiftProducts.itemDecorationCount == 0) {
            binding.rvPointsGiftProducts.addItemDecoration(
                MomentItemDecoration(dpToPx(12), 5)
            )
        }

        adapter.setNewInstance(ArrayList())
        // Load-more can be triggered both by the adapter's module and by the scroll listener; both
        // paths end in the view model.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        binding.rvPointsGiftProducts.addOnScrollListener(LoadNextPageScrollListener(21, this))

        // Click and long click lead to the same detail screen.
        adapter.clickListener = { item: CategoryProductItem -> navigateProductDetail(item) }
        adapter.longClickListener = { item: CategoryProductItem -> navigateProductDetail(item) }
    }

    override fun initData() {
        viewModel.loadFirstPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch {
            viewModel.ui.collect(MallStateHandler(10, this@EvteLioGiftActivity))
        }
    }

    fun navigateProductDetail(item: CategoryProductItem) {
        buildRoute("/mall/product_detail")
            .withLong("product_id", item.productId)
            .withLong("shop_id", item.shopId)
            .navigation()
    }

    override fun setupImmersionBar() {
        if (!isImmersionBarEnabled()) return
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            statusBarColor(android.R.color.transparent)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    override fun initTitleBar() = Unit

    /**
     * Window styling and background are set before super.onCreate, and the insets listener is
     * attached after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowStyleHelper.configure(window, false)
        window.setBackgroundDrawableResource(R.color.pageBackground)
        super.onCreate(savedInstanceState)
        // Push the header below the status bar and keep the list's last items above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(7)

            // Only the top padding changes; the header's other paddings are kept.
            binding.headerRoot.setPadding(
                binding.headerRoot.paddingLeft,
                systemBars.top,
                binding.headerRoot.paddingRight,
                binding.headerRoot.paddingBottom,
            )

            // Padding is rebuilt from a fixed 12dp base each time, so repeated inset passes don't
            // pile up; at density 3 with a 63px bottom inset the list gets 36 + 63 = 99px.
            val bottomBase = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            binding.rvPointsGiftProducts.setPadding(
                binding.rvPointsGiftProducts.paddingLeft,
                binding.rvPointsGiftProducts.paddingTop,
                binding.rvPointsGiftProducts.paddingRight,
                bottomBase + systemBars.bottom,
            )

            // Insets are returned unconsumed so child views still receive them.
            windowInsets
        }
        // Forces an inset pass so the padding applies without waiting for the next layout change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun applyHeadlineSpans() {
        // Indentation is worked out before any span is set, so the span indices below refer to the
        // final string.
        val headline = getString(R.string.mall_points_gift_headline).expandHeadlineSecondLineIndent()
        val spannable = SpannableString(headline)
        val highlightColor = ContextCompat.getColor(this, R.color.textWarning)
        val keywordStart = headline.indexOf("积分当钱花")
        if (keywordStart >= 0) {
            // Only the "钱" character inside the keyword is highlighted
            val highlightIndex = "积分当钱花".indexOf('钱').takeIf { it >= 0 }?.plus(keywordStart) ?: -1
            if (highlightIndex >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    highlightIndex,
                    highlightIndex + 1,
                    SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            // Fallback: highlight "points" on the second line
            val newlineIndex = headline.indexOf('\n')
            // Without a newline the search starts at 0; the match is case-sensitive and only the
            // first hit is colored.
            val secondLineStart = if (newlineIndex >= 0) newlineIndex + 1 else 0
            val pointsStart = headline.indexOf("points", secondLineStart)
            if (pointsStart >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    pointsStart,
                    pointsStart + "points".length,
                    SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        binding.tvHeadline.text = spannable
    }

    /**
     * With no newline the whole string is trimmed; otherwise the first line is kept as is and the
     * second line's leading whitespace is replaced by measured spaces, so "Buy more purchases\n
     * earn points" becomes "Buy more purchases\n" + N spaces + "earn points".
     */
    private fun String.expandHeadlineSecondLineIndent(): String {
        val newlineIndex = indexOf('\n')
        if (newlineIndex < 0) return trim()

        val firstLine = substring(0, newlineIndex)
        val secondLine = substring(newlineIndex + 1).trimStart()
        val secondLineIndentCount = firstLine.secondLineLeadingSpaceCount()
        val secondLineIndent = " ".repeat(secondLineIndentCount)

        return "$firstLine\n$secondLineIndent$secondLine"
    }

    // Number of spaces whose width matches the first line up to its anchor word
    private fun String.secondLineLeadingSpaceCount(): Int {
        // Measures with a copy of the headline's paint so font size and typeface match without
        // changing the view's own paint.
        val paint = TextPaint(binding.tvHeadline.paint)
        // Anchor is "purchases" (any case) if present, else '品', else 0, which gives zero spaces.
        val endIndex = when {
            contains("purchases", ignoreCase = true) -> indexOf("purchases", ignoreCase = true)
            indexOf('品') >= 0 -> indexOf('品')
            else -> 0
        }.coerceIn(0, length)
        val prefixWidth = paint.measureText(this, 0, endIndex)
        val spaceWidth = paint.measureText(" ")

        if (spaceWidth <= 0f) return 0
        // A 120px prefix with 14px spaces gives floor(8.57) = 8 spaces; the result is capped at
        // 64, and a zero-width space returns 0 to avoid dividing by zero.
        return floor(prefixWidth / spaceWidth).toInt().coerceIn(0, 64)
    }

    private fun dpToPx(dp: Int): Int {
        // Adds 0.5 before truncating to round: 12dp at density 2.75 is 33.5, giving 33px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Exactly one tab is bold in the primary color; the other is normal in the secondary color.
     */
    fun updateTabStyles(sortBySales: Boolean) {
        val selectedColor = ContextCompat.getColor(this, R.color.textPrimary)
        val unselectedColor = ContextCompat.getColor(this, R.color.textSecondary)
        binding.tvDefaultTab.setTextColor(if (sortBySales) unselectedColor else selectedColor)
        binding.tvDefaultTab.setTypeface(null, if (sortBySales) Typeface.NORMAL else Typeface.BOLD)
        binding.tvSalesTab.setTextColor(if (sortBySales) selectedColor else unselectedColor)
        binding.tvSalesTab.setTypeface(null, if (sortBySales) Typeface.BOLD else Typeface.NORMAL)
    }

    companion object {
        private const val SPAN_EXCLUSIVE_EXCLUSIVE = 33
    }
}
