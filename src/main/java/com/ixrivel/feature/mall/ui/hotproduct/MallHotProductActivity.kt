/*
 * Shows a paged list of hot products from MallHotProductViewModel, with a hero tab (platform or
 * reputation) and a sort toggle (default or sales). initView builds the list, its skeleton
 * placeholder, the empty-state overlay, swipe refresh and two load-more triggers. initData loads
 * the first page, and initObserver feeds viewModel.ui into MallStateHandler. The hero tab lives
 * only in this activity, while the sort choice is drawn through applySortUi. The companion's
 * static functions take the activity as their first argument and forward tab, sort, refresh and
 * paging actions to the view model, and they apply window insets to the header and the list.
 */
package com.ixrivel.feature.mall.ui.hotproduct

import android.graphics.Typeface
import android.view.View
import app.mall.hotproduct.MallHotProductCallbacks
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActivityMallHotProductBinding
import app.feed.moments.MomentItemDecoration
import app.mall.hotproduct.HeroTab
import app.mall.hotproduct.MallBaseActivity
import app.mall.favorite2.MallStateHandler
import app.ui.binding.EmptyStateBinding
import app.ui.widget.AdapterSwitcher
import app.util3.CommonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.product.MallHotProductAdapter
import com.ixrivel.feature.mall.model.MallHotProductSortTab
import com.ixrivel.feature.mall.model.MallHotProductViewModel
import kotlinx.coroutines.launch
import router.RouterHelper
import app.mall.hotproduct.MallHotProductClickListener

@Route(path = "/mall/channel/featured")
class MallHotProductActivity : MallBaseActivity(ActivityMallHotProductBinding::inflate) {
    val viewModel: MallHotProductViewModel by viewModels()

    val adapter = MallHotProductAdapter()

    /**
     * Starts as REPUTATION. The tab handlers change it, recolor the tabs, and then reload the
     * first page, in that order.
     */
    private var heroTab: HeroTab = HeroTab.REPUTATION
    /**
     * Both lateinit fields are assigned in initView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listSkeletonBinder: AdapterSwitcher
    lateinit var emptyBinding: EmptyStateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so content draws behind the system bars. From then on,
        // the padding comes only from the insets listener below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // Header takes the status bar inset, the list takes the navigation bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, MallHotProductCallbacks(this))
        // Forces insets to be dispatched again, so the padding is applied even if insets were
        // delivered before the listener was attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Does nothing when the base class turns immersion off. Otherwise it sets a transparent status
     * bar with dark icons and a white navigation bar with dark icons.
     */
    override fun setupImmersionBar() {
        if (!isImmersionBarEnabled()) {
            return
        }
        val bar = ImmersionBar.with(this, false)
        bar.transparentStatusBar()
        bar.statusBarDarkFont(true)
        bar.statusBarColor(android.R.color.transparent)
        bar.navigationBarColor(android.R.color.white)
        bar.navigationBarDarkIcon(true)
        bar.init()
        bar.init()
    }

    override fun initTitleBar() {
        binding.ivBack.setOnClickListener(MallHotProductClickListener(this, 0))
    }

    /**
     * The result is truncated, not rounded: 12dp at density 2.75 gives 33.0, which becomes 33px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    override fun initView() {
        // Empty-state view overlays the list inside the container.
        val skeletonContainer = binding.flHotListContainer
        // The view is inflated with attachToRoot false, and then added with explicit MATCH_PARENT
        // params so it covers the whole container.
        val emptyInflated =
            EmptyStateBinding.inflate(LayoutInflater.from(skeletonContainer.context), skeletonContainer, false)
        skeletonContainer.addView(emptyInflated.root, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ))
        emptyBinding = emptyInflated
        CommonUtils.updateEmptyState(emptyInflated, binding.rvHotProducts, false)

        binding.tvTabPlatform.setOnClickListener(MallHotProductClickListener(this, 1))
        binding.tvTabReputation.setOnClickListener(MallHotProductClickListener(this, 2))
        binding.tvSortDefault.setOnClickListener(MallHotProductClickListener(this, 3))
        binding.tvSortSales.setOnClickListener(MallHotProductClickListener(this, 4))

        // A tap and a long press both open the same detail page.
        adapter.clickListener = { item -> navigateProductDetail(item) }
        adapter.longClickListener = { item -> navigateProductDetail(item) }
        // The literal is a Long because it has the alpha bit set. toInt keeps the low 32 bits,
        // which gives a negative Int ARGB color.
        binding.swipeRefresh.setColorSchemeColors(0xFFFA5E13.toInt())
        binding.swipeRefresh.setOnRefreshListener(MallHotProductCallbacks(this))
        binding.rvHotProducts.layoutManager = LinearLayoutManager(this)
        binding.rvHotProducts.adapter = adapter
        // The list starts in placeholder mode, showing the skeleton item layout.
        listSkeletonBinder = AdapterSwitcher(
            binding.rvHotProducts, adapter, R.layout.item_mall_channel_product_skeleton,
        ).apply { showPlaceholder() }
        // Setting the animator to null turns off change and move animations when the data is
        // refreshed.
        binding.rvHotProducts.itemAnimator = null
        // This guard keeps decorations from stacking if initView runs more than once.
        if (binding.rvHotProducts.itemDecorationCount == 0) {
            binding.rvHotProducts.addItemDecoration(MomentItemDecoration(dpToPx(12), 5))
        }
        // The adapter starts with an empty mutable list before the load-more listener is attached.
        adapter.setNewInstance(ArrayList())
        adapter.loadMoreModule.setOnLoadMoreListener(MallHotProductCallbacks(this))

        // This is a second load-more trigger, next to the load-more module. It fires only on
        // downward scrolls when the last item is visible. With 20 items and the last visible
        // position at 19, it calls loadMore. Both triggers, plus repeated onScrolled frames, can
        // call loadMore several times in a row.
        binding.rvHotProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy <= 0) {
                    return
                }
                val l = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val last = l.findLastVisibleItemPosition()
                if (last == l.itemCount - 1) {
                    viewModel.loadMore()
                }
            }
        })
        // Colors the tabs to match the initial REPUTATION value.
        applyHeroTabUi()
    }

    override fun initData() { viewModel.reloadFirstPage() }

    override fun initObserver() {
        // Common error/dialog side-effects handled by base.
        registerBaseEvents(viewModel)

        // The collection runs in lifecycleScope, so it is cancelled on destroy but keeps running
        // while the activity is stopped.
        lifecycleScope.launch {
            viewModel.ui.collect(MallStateHandler(2, this@MallHotProductActivity))
        }
    }

    /**
     * The product and shop ids are passed as Long extras under these keys, and the detail route
     * has to read the same keys.
     */
    fun navigateProductDetail(item: CategoryProductItem) {
        RouterHelper.build("/mall/product_detail")
            .withLong("product_id", item.productId)
            .withLong("shop_id", item.shopId)
            .navigation()
    }

    private fun applyHeroTabUi() {
        // The selected tab gets the active color and the other tab gets the inactive one.
        val platformOn = heroTab == HeroTab.PLATFORM
        val n = R.color.djn_mall_hot_product_nav_inactive
        val prod = R.color.djn_mall_hot_product_nav_active
        binding.tvTabPlatform.setTextColor(ContextCompat.getColor(this, if (platformOn) prod else n))
        binding.tvTabReputation.setTextColor(ContextCompat.getColor(this, if (platformOn) n else prod))
    }

    fun applySortUi(sortTab: MallHotProductSortTab) {
        // The chosen sort gets the active color and bold type, and the other gets the inactive
        // color and normal type.
        val defaultFor = sortTab == MallHotProductSortTab.DEFAULT
        val sel =
            R.color.djn_mall_hot_product_sort_active
        val unSel = R.color.djn_mall_hot_product_sort_inactive
        binding.tvSortDefault.setTextColor(ContextCompat.getColor(this, if (defaultFor) sel else unSel))
        binding.tvSortDefault.setTypeface(Typeface.DEFAULT, if (defaultFor) Typeface.BOLD else Typeface.NORMAL)
        binding.tvSortSales.setTextColor(ContextCompat.getColor(this, if (defaultFor) unSel else sel))
        binding.tvSortSales.setTypeface(Typeface.DEFAULT, if (defaultFor) Typeface.NORMAL else Typeface.BOLD)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * These static entry points take the activity explicitly. Because they are nested in the
     * class, they can reach the private heroTab and applyHeroTabUi.
     */
    companion object {
        @JvmStatic fun onBackClicked(a: MallHotProductActivity, view: View) = a.onBackPressedDispatcher.onBackPressed()
        @JvmStatic fun onPlatformTabClicked(a: MallHotProductActivity, view: View) { a.heroTab = HeroTab.PLATFORM; a.applyHeroTabUi(); a.viewModel.reloadFirstPage() }
        @JvmStatic fun onReputationTabClicked(a: MallHotProductActivity, view: View) { a.heroTab = HeroTab.REPUTATION; a.applyHeroTabUi(); a.viewModel.reloadFirstPage() }
        @JvmStatic fun onSortDefaultClicked(a: MallHotProductActivity, view: View) = a.viewModel.selectSortDefault()
        @JvmStatic fun onSortSalesClicked(a: MallHotProductActivity, view: View) = a.viewModel.selectSortSales()
        @JvmStatic fun onSwipeRefresh(a: MallHotProductActivity) = a.viewModel.reloadFromSwipe()
        @JvmStatic fun onLoadMore(a: MallHotProductActivity) = a.viewModel.loadMore()
        /**
         * The system bar top inset becomes the header's top padding, and the bottom inset becomes
         * the list's bottom padding. The insets are returned unconsumed, so child views still
         * receive them.
         */
        @JvmStatic fun applyWindowInsets(a: MallHotProductActivity, view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            a.binding.headerRoot.updatePadding(top = insets.top)
            val extraBottom =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, a.resources.displayMetrics).toInt()
            a.binding.rvHotProducts.updatePadding(bottom = insets.bottom + extraBottom)
            return windowInsets
        }
    }
}
