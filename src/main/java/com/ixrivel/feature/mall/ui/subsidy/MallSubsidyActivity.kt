/*
 * Shows a sortable, paged list of subsidy products with pull-to-refresh, an empty state and a
 * tap-through to product detail. initView connects the sort tabs, the refresh gesture, the adapter
 * and two load-more triggers to MallSubsidyViewModel. initData asks for the first page, and
 * initObserver starts launchUi in lifecycleScope. render applies one MallSubsidyUiState as a
 * whole: the sort tab styling, the full list, the load-more footer state and the empty view.
 * onCreate lays the window out edge to edge, then pads the header and the list from the system bar
 * insets.
 */
package com.ixrivel.feature.mall.ui.subsidy

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.adapter.product.MallSubsidyProductAdapter
import com.ixrivel.feature.mall.model.MallSubsidySortTab
import com.ixrivel.feature.mall.model.MallSubsidyViewModel
import databinding.MallSubsidyBinding
import app.feed.moments.MomentItemDecoration
import app.ui.binding.EmptyStateBinding
import app.util3.updateEmptyState
import kotlinx.coroutines.launch
import mall.subsidy.launchUi
import com.ixrivel.feature.mall.model.MallSubsidyUiState
import router.build
import app.subsidy.MallSubsidyActivityBase

@Route(path = "/mall/channel/subsidy")
class MallSubsidyActivity : MallSubsidyActivityBase(MallSubsidyBinding::inflate) {
    /**
     * Scoped to this activity through viewModels(), so it survives configuration changes while the
     * views and adapter are rebuilt.
     */
    val viewModel: MallSubsidyViewModel by viewModels()
    val adapter = MallSubsidyProductAdapter()
    /**
     * Set in initView and read by render, so render must not run before initView.
     */
    lateinit var emptyBinding: EmptyStateBinding

    override fun initView() {
        val container = binding.flSubsidyListContainer
        // Inflated without attaching, then added by hand with MATCH_PARENT FrameLayout params so
        // it covers the whole list container.
        emptyBinding = EmptyStateBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false,
        ).also { newEmptyBinding ->
            newEmptyBinding.root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            container.addView(newEmptyBinding.root)
        }
        // The empty view starts hidden until a state reports an empty list.
        emptyBinding.updateEmptyState(binding.rvSubsidyProducts, false)

        binding.sortDefault.setOnClickListener {
            viewModel.selectSortDefault()
        }
        binding.sortSales.setOnClickListener {
            viewModel.selectSortSales()
        }

        adapter.clickHandler = { product ->
            navigateProductDetail(product)
        }
        binding.swipeRefresh.run {
            setColorSchemeColors(0xFFFA5E13.toInt())
            setOnRefreshListener { viewModel.reloadFromSwipe() }
        }
        binding.rvSubsidyProducts.layoutManager = LinearLayoutManager(this)
        binding.rvSubsidyProducts.adapter = adapter
        // With no item animator, the whole-list replacement in render redraws without change
        // animations.
        binding.rvSubsidyProducts.itemAnimator = null
        // The guard stops a second initView call from stacking another spacing decoration.
        if (binding.rvSubsidyProducts.itemDecorationCount == 0) {
            binding.rvSubsidyProducts.addItemDecoration(MomentItemDecoration(dpToPx(12), 3))
        }
        adapter.setNewInstance(mutableListOf())
        // The adapter's own load-more trigger; the scroll listener below is a second path to the
        // same loadMore call.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }

        // Loads the next page once the list settles at its end.
        binding.rvSubsidyProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || adapter.itemCount <= 0) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val currentAdapter = recyclerView.adapter ?: return
                val lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // With 10 items, for example, the threshold is 9, so loadMore runs once item 9 is
                // fully visible. coerceAtLeast keeps the threshold at 0 for an empty adapter,
                // although the itemCount check above already returns in that case.
                val visibleFooterStart = (currentAdapter.itemCount - 1).coerceAtLeast(0)
                if (lastCompletelyVisiblePosition >= visibleFooterStart) {
                    viewModel.loadMore()
                }
            }
        })
    }

    override fun initData() {
        viewModel.reloadFirstPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch { launchUi(this@MallSubsidyActivity) }
    }

    fun render(state: MallSubsidyUiState) {
        applySortUi(state.sortTab)
        // Every state stops a running pull-to-refresh spinner, whichever request produced that
        // state.
        binding.swipeRefresh.isRefreshing = false
        // setList replaces the adapter's data, so the rows shown are exactly state.list and are
        // not appended to earlier rows.
        adapter.setList(state.list)
        // When hasMore is true the footer is re-armed for the next page; when it is false the
        // footer is put in its end state.
        if (state.hasMore) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
        emptyBinding.updateEmptyState(binding.rvSubsidyProducts, state.list.isEmpty())
    }

    /**
     * The result is truncated: 12 dp at density 2.75 gives 33.0, so 33 px; at density 1.5 it gives
     * 18 px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    /**
     * Exactly one tab is highlighted. DEFAULT makes sortDefault bold with the first color resource
     * and sortSales normal with the second; any other tab swaps the two.
     */
    fun applySortUi(tab: MallSubsidySortTab) {
        val isDefault = tab == MallSubsidySortTab.DEFAULT
        binding.sortDefault.setTextColor(
            ContextCompat.getColor(
                this,
                if (isDefault) 2131100869 else 2131100868,
            ),
        )
        binding.sortDefault.setTypeface(Typeface.DEFAULT, if (isDefault) Typeface.BOLD else Typeface.NORMAL)
        binding.sortSales.setTextColor(
            ContextCompat.getColor(
                this,
                if (isDefault) 2131100868 else 2131100869,
            ),
        )
        binding.sortSales.setTypeface(Typeface.DEFAULT, if (isDefault) Typeface.NORMAL else Typeface.BOLD)
    }

    /**
     * Passes product_id and shop_id as long extras to the product detail route.
     */
    fun navigateProductDetail(product: CategoryProductItem) {
        "/mall/product_detail".build()
            .withLong("product_id", product.productId)
            .withLong("shop_id", product.shopId)
            .navigation()
    }

    override fun initTitleBar() {
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so content is laid out behind the system bars from the
        // start; the inset listener below then adds the padding back.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setBackgroundDrawableResource(2131100865)
        super.onCreate(savedInstanceState)
        // Pads the header for the status bar and the list for the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.headerRoot.updatePadding(top = insets.top)
            // For example, a 48 px navigation bar plus 12 dp at density 3 (36 px) gives the list
            // 84 px of bottom padding.
            val extraBottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                resources.displayMetrics,
            ).toInt()
            binding.rvSubsidyProducts.updatePadding(bottom = insets.bottom + extraBottom)
            // The insets are returned unconsumed so child views still receive them.
            windowInsets
        }
        // Requests a fresh inset pass so the listener runs even if the insets were dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun setupImmersionBar() {
        // All bar styling is skipped when the base reports that immersion is disabled.
        if (!isImmersionBarEnabled()) {
            return
        }
        // Gives a transparent status bar with light icons over the header, and a white navigation
        // bar with dark icons.
        with(ImmersionBar.with(this, false)) {
            transparentStatusBar()
            statusBarDarkFont(false)
            statusBarColor(android.R.color.transparent)
            navigationBarColor(android.R.color.white)
            navigationBarDarkIcon(true)
            init()
            init()
        }
    }
}
