/*
 * Runs the mall home screen: a search entry, a collapsing app bar under pull-to-refresh, a paged
 * shortcut menu whose height follows its current page, two operation banner cards with a
 * countdown, a looping merchant ad banner, and category tabs whose product lists load page by page
 * under sub-category chips. The view model pushes events that MallMainUiEventHandler collects, and
 * results come back through the public apply and bind methods here. Per-tab state lives in
 * categoryProductPages, categoryLastSubIndex and categoryFetchStates. Tab rebuilds and
 * hideAllMallModules clear all three together. Static companion entry points let posted runnables
 * and listeners reach private members after checking that the fragment is still added.
 */
package com.ixrivel.feature.mall.ui

import android.content.res.Configuration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mall.main.MallRefreshListener
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.ixrivel.core.share.DeferredShareAction
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.core.model.mall.hasMoreForPaging
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.product.MallProductAdapter
import com.ixrivel.feature.mall.data.AdvertisementItem
import com.ixrivel.feature.mall.data.KingKongItem
import com.ixrivel.feature.mall.data.MallHomeData
import com.ixrivel.feature.mall.data.OperationItem
import com.ixrivel.feature.mall.data.Product
import com.ixrivel.feature.mall.data.SubCategory
import com.ixrivel.feature.mall.data.TabItem
import com.ixrivel.feature.mall.model.MallMainViewModel
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import app.util3.AuthSession
import app.util3.BannerConfigurator
import app.util3.CommonUtils
import common.LoadMoreHelper
import app.util3.RoutePaths
import app.util3.Router
import kotlinx.coroutines.launch
import app.main.shell.MainBottomHost
import mallbinding.ContentBinding
import app.binding2.MallHomeBinding
import app.mall.home.MallBannerAdapter
import app.mall.home.MallMenuAdapter
import app.mall.main.BaseHiltFragment
import app.mall.main.CategoryPageFetchState
import app.mall.main.CategoryProductPage
import app.mall.main.MallKingKongMenuHandler
import app.mall.main.MallMainUiEventHandler
import mall.pager.MallPagerAdapter
import app.format2.NumberFormatter
import app.ui.widget.TabIndicatorController
import app.ui.widget.TabIndicatorStyle
import uibinding.ItemRootMallMenuPageBinding
import app.ui.EdgeToEdgeHelper
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import app.mall.main.MallClickListener
import app.mall.main.MallMainRunnable

@Route(path = "/mall/main")
class MallMainFragment : BaseHiltFragment() {

    /**
     * Static entry points take the fragment as a parameter so code outside the instance can reach
     * private members such as mallHomeChildCanScrollUp and categoryTabIndicatorBinder.
     */
    companion object {
        @JvmStatic fun openSubsidyChannel(view: View) { ARouter.getInstance().build("/mall/channel/subsidy").navigation() }
        @JvmStatic fun openSeckillFromSlot(view: View) { ARouter.getInstance().build("/mall/channel/seckill").navigation() }
        @JvmStatic fun openSeckillChannel(view: View) { ARouter.getInstance().build("/mall/channel/seckill").navigation() }
        @JvmStatic fun openCart(view: View) = Router.navigate("/mall/cart")
        /**
         * The swipe layout and view arguments are ignored; the answer comes only from the
         * fragment's own scroll check.
         */
        @JvmStatic fun mallHomeCanScrollUpForRefresh(f: MallMainFragment, swipe: SwipeRefreshLayout, view: View?) = f.mallHomeChildCanScrollUp()
        @JvmStatic fun refreshMallHomeOnSwipe(f: MallMainFragment) = f.refreshMallHomeFromSwipe()
        @JvmStatic fun refreshCategoryTabIndicator(f: MallMainFragment) { f.categoryTabIndicatorBinder?.updateFromCurrentItem() }
        @JvmStatic fun refreshCategoryTabIndicatorOnSetup(f: MallMainFragment) { f.categoryTabIndicatorBinder?.updateFromCurrentItem() }
        @JvmStatic fun notifyMainBottomInsets(f: MallMainFragment) { (f.activity as? MainBottomHost)?.requestMainBottomInsets() }
        @JvmStatic fun resetMenuPagesAndCache(f: MallMainFragment) {
            // Guards against running after the fragment is detached, when binding and
            // requireContext would fail.
            if (!f.isAdded) return
            f.resetMenuPagerToFirstPage()
            f.cacheMenuPageHeights(forceFirstPage = true)
        }
        /**
         * Recomputes the pinned state from the stored offset with the same rule the offset
         * listener uses: pinned only when the bar has a scroll range and is collapsed by at least
         * all of it.
         */
        @JvmStatic fun updateHeaderPinnedChrome(f: MallMainFragment) {
            if (!f.isAdded || f.view == null) return
            val range = f.binding.mallAppBar.totalScrollRange
            f.applyMallHeaderPinnedChrome(range > 0 && abs(f.mallAppBarVerticalOffset) >= range)
        }
        @JvmStatic fun applyMenuHeightFirstPage(f: MallMainFragment) = f.applyMenuPagerHeightForPage(0)
        // Runs a frame after cacheMenuPageHeights asked, once the pager is laid out.
        @JvmStatic fun cacheMenuPageHeightsOnLayout(f: MallMainFragment, pager: ViewPager2, pageCount: Int, forceFirstPage: Boolean) = with(f) {
            if (!isAdded) return@with
            val innerWidth = pager.width
            // A width of zero means the pager has not been laid out, so nothing is cached and
            // menuPageHeights keeps its previous contents.
            if (innerWidth <= 0) return@with
            val ctx = requireContext()
            val heights = IntArray(pageCount)
            for (index in 0 until pageCount) {
                val pagerAdapter = menuPagerAdapter
                val page = pagerAdapter.pages.getOrNull(index) as List<KingKongItem>?
                val menuHeight = if (page == null || innerWidth <= 0 || page.isEmpty()) {
                    0
                } else {
                    // Each page is inflated into a fresh probe view, bound through the same
                    // adapter and measured at the pager's exact width with unspecified height. The
                    // result is the page's natural content height, not the pager's current height.
                    val probe = ItemRootMallMenuPageBinding.inflate(LayoutInflater.from(ctx))
                    val recycler = probe.rvMallMenuPage
                    pagerAdapter.bindPage(recycler, page, false)
                    val probeRoot = probe.root
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    probeRoot.measure(widthSpec, heightSpec)
                    probeRoot.measuredHeight
                }
                heights[index] = menuHeight
            }
            // The whole array is replaced at once; entries of 0 mark pages that were missing or
            // empty.
            menuPageHeights = heights
            // forceFirstPage applies page 0's height even if the pager still reports another
            // current item.
            val currentPage = if (forceFirstPage) 0 else pager.currentItem
            applyMenuPagerHeightForPage(currentPage)
        }
        /**
         * Reloads only when the tapped chip is not the stored selection. A tab with no stored
         * index counts as different, so the first tap loads.
         */
        @JvmStatic fun onSubCategoryChipClick(primaryIndex: Int, f: MallMainFragment, index: Int, view: View) {
            if (f.categoryLastSubIndex[primaryIndex] != index) f.selectMallSubCategoryChip(primaryIndex, index, loadProducts = true)
        }
        /**
         * Duration in milliseconds of the search background fade used when the header pins or
         * unpins.
         */
        const val MALL_HEADER_PINNED_CHROME_MS = 150L
        val MALL_HOME_PAGE_BG = Color.parseColor("#F9F9F9")
    }

    /**
     * Scoped to this fragment, so its cached home and category pages outlive view recreation but
     * not the fragment.
     */
    val viewModel: MallMainViewModel by viewModels()

    /**
     * Only one countdown runs at a time; every start and every banner rebind cancels the previous
     * timer first.
     */
    private var bannerCountDownTimer: CountDownTimer? = null
    /**
     * Rebuilt whenever menus are bound, so callers must read the current instance rather than hold
     * an old one.
     */
    lateinit var menuPagerAdapter: MallMenuAdapter
    /**
     * Measured height per menu page index, in pixels. It is empty until measuring runs; missing or
     * zero entries make applyMenuPagerHeightForPage measure the live page instead.
     */
    var menuPageHeights: IntArray = IntArray(0)
    private var sortedCategoryTabs: List<TabItem> = emptyList()
    /**
     * Keyed by primary tab index. This class only reads and clears it; each entry holds the list,
     * its real and skeleton adapters, and the empty-state view.
     */
    val categoryProductPages = SparseArray<CategoryProductPage>()
    private var mallSubCategoryChips: List<SubCategory> = emptyList()
    /**
     * Selected chip index per primary tab. Most readers treat a missing entry as 0, the "all"
     * chip.
     */
    val categoryLastSubIndex = mutableMapOf<Int, Int>()
    /**
     * Paging progress per primary/sub pair, keyed by categoryFilterKey; nextPage is the page the
     * next load-more requests.
     */
    private val categoryFetchStates = mutableMapOf<String, CategoryPageFetchState>()
    private var categoryTabIndicatorBinder: TabIndicatorController? = null
    /**
     * Last vertical offset reported by the app bar: 0 when expanded, more negative as it
     * collapses, so callers compare its absolute value with the scroll range.
     */
    private var mallAppBarVerticalOffset: Int = 0
    /**
     * Read lazily by the swipe layout's refreshEnabledProvider, so pull-to-refresh works only
     * while the header is fully open.
     */
    private var mallAppBarFullyExpanded: Boolean = true
    /**
     * Remembers the applied chrome state so offset callbacks fired every frame only trigger work
     * on a real change.
     */
    private var mallHeaderPinnedChrome: Boolean = false
    /**
     * Passed into every new MallMenuAdapter so rebuilt menus keep the coupon marker state.
     */
    private var hasAvailableCoupons: Boolean = false

    /**
     * Looking up an adapter also swaps the real adapter back into the list, in place of any
     * skeleton, and asks the host for bottom insets.
     */
    private fun productAdapterFor(primaryIndex: Int): MallProductAdapter? {
        hideCategoryProductSkeleton(primaryIndex)
        return categoryProductPages[primaryIndex]?.productAdapter
    }

    /**
     * Cached home data, when present, is drawn at once without the skeleton. A fresh load still
     * runs afterwards, and its result replaces the cached view.
     */
    override fun initData() {
        val cached = viewModel.peekCachedHome()
        if (cached != null) {
            showMallHomeSkeleton(false)
            showMallHomeHint(visible = false)
            applyMallHomeData(cached)
        }
        viewModel.loadSearchMiddleHint()
        loadMallHome()
        refreshAvailableCouponBadge()
    }

    override fun initObserver() {
        // Base event handling is registered before the mall-specific collector.
        registerBaseEvents(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts with a new
            // handler each time it returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.events.collect(MallMainUiEventHandler(this@MallMainFragment)) }
            }
        }
    }

    /**
     * Shows the skeleton only when no cached home exists. With a cache, initData fills the
     * modules, so hiding them here would only cause a flash.
     */
    override fun initView() {
        setupStatusBarSpacer()
        setupSearchEntry()
        setupMallHomeSwipeRefresh()
        setupMenuPagerShell()
        if (viewModel.peekCachedHome() == null) {
            hideAllMallModules(false)
            showMallHomeHint(visible = false)
            showMallHomeSkeleton(true)
        } else {
            showMallHomeHint(visible = false)
            showMallHomeSkeleton(false)
        }
    }

    /**
     * Teardown runs before super.onDestroyView while binding is still reachable. Pending category
     * requests are cancelled so their results cannot reach destroyed views.
     */
    override fun onDestroyView() {
        categoryTabIndicatorBinder?.detach()
        categoryTabIndicatorBinder = null
        stopMallHomeSkeletonAnimation()
        viewModel.cancelCategoryRequests()
        bannerCountDownTimer?.cancel()
        bannerCountDownTimer = null
        // Stops the header fade so it does not keep animating a detached view.
        binding.mallSearchBg.animate().cancel()
        // Reset so the next view starts from unpinned and the first offset callback applies the
        // chrome again.
        mallHeaderPinnedChrome = false
        binding.merchantBannerContent.bannerMerchant.destroy()
        super.onDestroyView()
    }

    /**
     * When the fragment is shown again, the status bar spacer is recomputed because insets may
     * have changed while it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshStatusBarSpacer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Spacer work is skipped while hidden, but badges refresh on every resume.
        if (!isHidden) {
            refreshStatusBarSpacer()
        }
        refreshMallCartSkuBadge()
        refreshAvailableCouponBadge()
    }

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Recomputes the spacer, then requests insets on both the root and the spacer so they are
     * dispatched again with the new layout.
     */
    private fun refreshStatusBarSpacer() {
        if (!isAdded || view == null) return
        val spacer = binding.statusBarView
        val root = binding.root
        EdgeToEdgeHelper.applyStatusBarSpacer(spacer, root)
        ViewCompat.requestApplyInsets(root)
        ViewCompat.requestApplyInsets(spacer)
    }

    private fun setupStatusBarSpacer() {
        val spacer = binding.statusBarView
        val root = binding.root
        EdgeToEdgeHelper.applyBottomInset(spacer, root)
        // The status bar spacer is set up after the first layout pass, when the root can report
        // its insets.
        root.post { EdgeToEdgeHelper.applyStatusBarSpacer(spacer, root) }
    }

    private fun setupSearchEntry() {
        // The search field is turned into a tap target: it never takes focus or input and only
        // navigates.
        val editText = binding.mallSearchRow.etMallSearch

        // Typed text first, then a hint that differs from the default placeholder.
        fun keywordForSearch(): String {
            // Example: typed "  shoes " gives "shoes". With nothing typed and the hint equal to
            // the default placeholder, the result is empty and the caller opens the search middle
            // page instead.
            val typed = editText.text?.toString()?.trim() ?: ""
            if (typed.isNotEmpty()) return typed
            val hint = editText.hint?.toString()?.trim() ?: ""
            val defaults = getString(R.string.mall_search_entry_hint)
            return if (hint.isNotEmpty() && hint != defaults) hint else ""
        }

        val navigateMiddle: () -> Unit = {
            Router.navigate("/mall/search_middle")
        }

        // Editing is disabled completely, through focus, cursor, long-press, input type and key
        // listener, so taps reach the click listener instead of opening a keyboard.
        editText.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            isCursorVisible = false
            isLongClickable = false
            inputType = InputType.TYPE_NULL
            keyListener = null
            setSingleLine(true)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        (editText.background as? GradientDrawable)?.setStroke(0, Color.TRANSPARENT)

        editText.setOnClickListener { navigateMiddle() }

        binding.mallSearchRow.layoutSearchEntry.setOnClickListener { navigateMiddle() }

        // The keyword button searches directly with a usable keyword; otherwise it behaves like
        // tapping the field.
        binding.mallSearchRow.mallSearchKeyword.setOnClickListener {
            val keyword = keywordForSearch()
            if (keyword.isNotEmpty()) {
                Router.navigate("/mall/search_result", bundleOf("search_keyword" to keyword))
            } else {
                navigateMiddle()
            }
        }

        binding.mallSearchRow.ivMallCart.setOnClickListener(app.mainguide.NavClickListener(17))
    }

    private fun setupMallHomeSwipeRefresh() {
        // The providers are lambdas, so the swipe layout reads the current menu pager, the current
        // expanded flag and the current sub-category bar each time it asks, not the values from
        // setup.
        val swipe = binding.swipeMallHome
        swipe.setColorSchemeColors(0xFF08B94E.toInt())
        // Two MallRefreshListener instances serve as the refresh listener and the child-scroll-up
        // callback.
        swipe.setOnRefreshListener(MallRefreshListener(this))
        swipe.setOnChildScrollUpCallback(MallRefreshListener(this))
        swipe.ignoredViewProvider = { binding.linearContent.vpMallMenus }
        swipe.refreshEnabledProvider = { mallAppBarFullyExpanded }
        swipe.touchBlockerProvider = { binding.layoutMallSubCategoryBar }

        binding.mallAppBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                mallAppBarVerticalOffset = verticalOffset
                mallAppBarFullyExpanded = verticalOffset == 0
                val range = appBar.totalScrollRange
                applyMallHeaderPinnedChrome(range > 0 && abs(verticalOffset) >= range)
            },
        )

        // Posted so the pinned state is computed once after the app bar has measured its scroll
        // range.
        binding.mallAppBar.post(MallMainRunnable(this, 4))
    }

    /**
     * A forced home reload plus the search hint and both badges. The spinner stays until
     * finishMallHomeSwipeRefresh is called.
     */
    private fun refreshMallHomeFromSwipe() {
        viewModel.loadHome(true)
        viewModel.loadSearchMiddleHint()
        refreshMallCartSkuBadge()
        refreshAvailableCouponBadge()
    }

    private fun refreshAvailableCouponBadge() {
        // The trimmed session token goes to the view model with each request.
        viewModel.loadAvailableCouponBadge(AuthSession.getToken().trim())
    }

    fun finishMallHomeSwipeRefresh() {
        binding.swipeMallHome.isRefreshing = false
    }

    /**
     * Called on every offset change but acts only on a transition. Pinned gives the header an
     * opaque page-colored background and fades the search background out over 150 ms; unpinning
     * reverses both.
     */
    private fun applyMallHeaderPinnedChrome(pinned: Boolean) {
        if (mallHeaderPinnedChrome == pinned) return
        mallHeaderPinnedChrome = pinned
        binding.mallHeaderContent.setBackgroundColor(
            if (pinned) MALL_HOME_PAGE_BG else Color.TRANSPARENT,
        )
        // Cancelling first makes a quick unpin after pin start its fade from the current alpha
        // instead of racing the old animation.
        binding.mallSearchBg.animate().cancel()
        binding.mallSearchBg.animate().alpha(if (pinned) 0f else 1f).setDuration(MALL_HEADER_PINNED_CHROME_MS).start()
    }

    /**
     * Returning true blocks pull-to-refresh. The error view allows refresh, a partly collapsed
     * header blocks it, and otherwise it depends on whether the current tab's product list can
     * scroll up.
     */
    private fun mallHomeChildCanScrollUp(): Boolean {
        if (binding.errorView.root.visibility == View.VISIBLE) return false
        if (!mallAppBarFullyExpanded) return true
        val list = categoryProductPages[binding.vpMallCategory.currentItem]?.recyclerView
        return list != null && list.canScrollVertically(-1)
    }

    private fun setupMenuPagerShell() {
        // Starts with a single empty page so the pager has an adapter before home data arrives;
        // bindKingKongMenus replaces it later.
        menuPagerAdapter = MallMenuAdapter(
            listOf(emptyList<KingKongItem>()),
            MallKingKongMenuHandler(0, this),
            hasAvailableCoupons,
        )
        binding.linearContent.vpMallMenus.adapter = menuPagerAdapter
        binding.linearContent.vpMallMenus.offscreenPageLimit = 1
        binding.linearContent.vpMallMenus.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // While dragging between pages 0 and 1, ViewPager2 reports position 0 with an
                // offset from 0 to 1, so the height blends between the two cached page heights.
                if (position == 0) applyMenuPagerHeightInterpolated(positionOffset)
            }

            // A settled page updates the dot indicators and snaps the height to that page.
            override fun onPageSelected(position: Int) {
                updateMenuIndicator(position)
                applyMenuPagerHeightForPage(position)
            }
        })
        binding.linearContent.vpMallMenus.post(MallMainRunnable(this, 5))
        // Dots stay hidden until menus with a second page are bound.
        setMenuIndicatorsVisible(false)
    }

    private fun loadMallHome() {
        viewModel.loadHome(false)
    }

    fun onKingKongMenuClick(cfgId: Long) {
        // Items whose cfgId has no route path do nothing when tapped.
        val ctx = requireContext()
        val path = RoutePaths.getRoutePath(cfgId)
        if (path != null) {
            ARouter.getInstance().build(path).navigation(ctx)
        }
    }

    fun openJumpUrl(cfgId: Long) {
        // cfgId 3001 is passed to the view model instead of navigating here. 3002 picks its
        // destination by verification state, 3003 opens a fixed route, and any other id does
        // nothing.
        if (cfgId == 3001L) {
            viewModel.onMerchantOnboardEntryClick()
            return
        }
        val ctx = requireContext()
        when (cfgId) {
            3002L -> {
                val path = if (AuthSession.isSpiritVerified()) "/mall/spirit_workbench" else "/mall/spirit_onboard"
                ARouter.getInstance().build(path).navigation(ctx)
            }
            3003L -> ARouter.getInstance().build("/mall/partner_recruit").navigation(ctx)
        }
    }

    /**
     * Each module is shown or hidden by whether its list in data is non-empty, so a refresh that
     * empties a list removes that module.
     */
    fun applyMallHomeData(data: MallHomeData) {
        val showKingKong = data.kingKongItems.isNotEmpty()
        binding.linearContent.root.visibility = if (showKingKong) View.VISIBLE else View.GONE
        if (showKingKong) bindKingKongMenus(buildAllMenus(data.kingKongItems))

        val showBanner = data.operationItems.isNotEmpty()
        if (showBanner) {
            binding.layoutBannerSection.root.visibility = View.VISIBLE
            // Operations without a sortNo are ordered as if it were 8.
            bindBannerSection(data.operationItems.sortedBy { op -> op.sortNo ?: 8 })
        } else {
            binding.layoutBannerSection.root.visibility = View.GONE
            // The countdown is stopped along with the hidden banner so it does not keep ticking.
            bannerCountDownTimer?.cancel()
            bannerCountDownTimer = null
        }

        bindMerchantAdvertisement(data.advertisementItems)

        val showTabs = data.tabItems.isNotEmpty()
        binding.categoryTabBar.visibility = if (showTabs) View.VISIBLE else View.GONE
        binding.vpMallCategory.visibility = if (showTabs) View.VISIBLE else View.GONE
        if (showTabs) {
            setupCategoryTabs(data.tabItems)
        } else {
            // Without tabs, the sub-category bar is hidden and the pager adapter removed so no old
            // tab pages stay attached.
            hideMallSubCategoryBar()
            binding.vpMallCategory.adapter = null
        }

        val showAds = data.advertisementItems.isNotEmpty()
        // The unavailable hint appears only when all four modules are empty.
        if (!showKingKong && !showBanner && !showAds && !showTabs) {
            showMallHomeHint(
                visible = true,
                getString(R.string.mall_home_core_unavailable),
            )
        } else {
            showMallHomeHint(visible = false)
        }
    }

    /**
     * Hiding leaves the previous message in place, and a visible call with an empty message keeps
     * whatever text was already set.
     */
    fun showMallHomeHint(visible: Boolean, message: String = "") {
        binding.errorView.root.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) binding.errorView.hintContainer.visibility = View.VISIBLE
        if (visible && message.isNotEmpty()) {
            binding.errorView.tvCorePageHint.text = message
        }
    }

    private fun buildAllMenus(items: List<KingKongItem>): List<KingKongItem> {
        // sortedBy is stable, so items with equal or missing sortNo keep their server order.
        return items.sortedBy { it.sortNo ?: 8 }
    }

    // At most two pages: the first ten entries and everything after them.
    private fun buildMenuPages(items: List<KingKongItem>): List<List<KingKongItem>> {
        if (items.isEmpty()) return emptyList()
        // Example: 13 items give pages of 10 and 3; 10 or fewer give a single page.
        if (items.size <= 10) return listOf(items)
        return listOf(items.take(10), items.drop(10))
    }

    private fun bindKingKongMenus(items: List<KingKongItem>) {
        val pages = buildMenuPages(items)
        // An empty list leaves the current adapter and pages untouched.
        if (pages.isEmpty()) return
        // A new adapter is built each time, carrying the current coupon flag.
        menuPagerAdapter = MallMenuAdapter(
            pages,
            MallKingKongMenuHandler(0, this),
            hasAvailableCoupons,
        )
        val pager = binding.linearContent.vpMallMenus
        pager.adapter = null
        pager.adapter = menuPagerAdapter
        // Dots show only when a second page exists.
        setMenuIndicatorsVisible(pages.size > 1)
        // Posted so the reset and height work run after the new adapter has laid out.
        pager.post(MallMainRunnable(this, 3))
    }

    private fun resetMenuPagerToFirstPage() {
        val pager = binding.linearContent.vpMallMenus
        // The jump is instant, without animation, and the internal RecyclerView is also scrolled
        // so no partial offset remains.
        pager.setCurrentItem(0, false)
        (pager.getChildAt(0) as? RecyclerView)?.scrollToPosition(0)
        updateMenuIndicator(0)
        applyMenuPagerHeightForPage(0)
    }

    fun updateMenuIndicator(position: Int) {
        // With one page the dots are hidden and left alone. Only two dot views exist, matching the
        // two-page limit of buildMenuPages.
        if (menuPagerAdapter.pages.size <= 1) return
        binding.linearContent.secondView.setBackgroundResource(
            if (position == 0) R.drawable.shape_mall_indicator_selected else R.drawable.shape_mall_indicator_normal,
        )
        binding.linearContent.thirdView.setBackgroundResource(
            if (position == 1) R.drawable.shape_mall_indicator_selected else R.drawable.shape_mall_indicator_normal,
        )
    }

    private fun setMenuIndicatorsVisible(visible: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        binding.linearContent.secondView.visibility = vis
        binding.linearContent.thirdView.visibility = vis
    }

    // Measures every menu page offscreen so the pager height can follow the current page.
    private fun cacheMenuPageHeights(forceFirstPage: Boolean = false) {
        val pager = binding.linearContent.vpMallMenus
        val pageCount = menuPagerAdapter.pages.size
        // The page count is captured now; measuring runs later on the pager's message queue, after
        // layout.
        pager.post(DeferredShareAction(this, pager, pageCount, forceFirstPage))
    }

    /**
     * A cached positive height is used when present; otherwise the page's live view is measured.
     */
    fun applyMenuPagerHeightForPage(position: Int) {
        val menuHeight = menuPageHeights.getOrNull(position)
        if (menuHeight != null && menuHeight > 0) setMenuPagerHeight(menuHeight) else resizeMenuPagerFor(position)
    }

    fun applyMenuPagerHeightInterpolated(fraction: Float) {
        // Example: heights 400 and 200 with fraction 0.5 give 300 px; the step is skipped until
        // both pages have been measured.
        if (menuPageHeights.size < 2) return
        val p0 = menuPageHeights[0]
        val p1 = menuPageHeights[1]
        setMenuPagerHeight(((p1 - p0) * fraction + p0).toInt())
    }

    /**
     * An unchanged height returns early, so per-frame scroll callbacks do not request layout
     * again.
     */
    private fun setMenuPagerHeight(heightPx: Int) {
        val pager = binding.linearContent.vpMallMenus
        if (pager.layoutParams.height == heightPx) return
        pager.layoutParams = pager.layoutParams.apply { this.height = heightPx }
        pager.requestLayout()
        // The menu container is re-laid out as well, so the views below move with the new height.
        binding.linearContent.root.requestLayout()
    }

    private fun resizeMenuPagerFor(position: Int) {
        val pager = binding.linearContent.vpMallMenus
        // ViewPager2's first child is its internal RecyclerView. If that page's holder is not
        // bound yet, nothing is resized.
        val recycler = pager.getChildAt(0) as? RecyclerView ?: return
        val holder = recycler.findViewHolderForAdapterPosition(position) ?: return
        val pageRoot = holder.itemView
        val widthSpec = View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        pageRoot.measure(widthSpec, heightSpec)
        setMenuPagerHeight(pageRoot.measuredHeight)
    }

    fun updateBannerCountdownViews(b: ContentBinding, totalSeconds: Long) {
        // Example: 3725 s gives 01:02:05. Negative input shows 00:00:00, and 400000 s (111 h)
        // shows 99 hours because the hour field is capped at two digits.
        val safe = totalSeconds.coerceAtLeast(0L)
        val h = min((safe / 3600).toInt(), 99)
        val m = ((safe % 3600) / 60).toInt()
        val s = (safe % 60).toInt()
        b.hourText.text = String.format("%02d", h)
        b.minuteText.text = String.format("%02d", m)
        b.secondText.text = String.format("%02d", s)
    }

    private fun startBannerCountdown(initialSeconds: Long, b: ContentBinding) {
        bannerCountDownTimer?.cancel()
        // A non-positive start leaves no timer running, though the previous one is still
        // cancelled.
        if (initialSeconds <= 0L) return
        val totalMillis = initialSeconds * 1000L
        // 300 ms of slack makes the first tick's integer division still show the full starting
        // second. Example: 5 s runs 5300 ms, and the first tick shows 5 rather than 4.
        bannerCountDownTimer = object : CountDownTimer(totalMillis + 300L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateBannerCountdownViews(b, millisUntilFinished / 1000L)
            }

            override fun onFinish() {
                // Clears the reference once finished, so later cancels have nothing to act on.
                bannerCountDownTimer = null
            }
        }.start()
    }

    private fun bindBannerLeftOperation(b: ContentBinding, op: OperationItem) {
        val itemName = op.itemName
        // A missing name shows as an empty title.
        val title = itemName?.let { LocalizedText(it.local, it.en).resolveText() } ?: ""
        b.subsidyLabel.text = title
        // The title row shows only when the operation has products.
        b.leftTitleRow.visibility = if (op.products.isNotEmpty()) View.VISIBLE else View.GONE

        // Products are ordered by stock, highest first, with missing stock counted as 1; the top
        // two fill the two slots.
        val stockSorted = op.products.sortedByDescending { it.stock ?: 1 }
        bindBannerLeftSlot(
            b.bannerLeftSlot1,
            b.ivBannerLeft1,
            b.tvBannerLeft1Subsidy,
            b.tvBannerLeft1Price,
            stockSorted.getOrNull(0),
            op,
        )
        bindBannerLeftSlot(
            b.bannerLeftSlot2,
            b.ivBannerLeft2,
            b.tvBannerLeft2Subsidy,
            b.tvBannerLeft2Price,
            stockSorted.getOrNull(1),
            op,
        )
        // The whole left card is one click target, separate from the per-product slot clicks.
        b.leftRoot.setOnClickListener(app.mainguide.NavClickListener(14))
    }

    private fun bindBannerLeftSlot(
        slot: View,
        iv: ImageView,
        subsidyTv: TextView,
        priceTv: TextView,
        product: Product?,
        op: OperationItem,
    ) {
        if (product == null) {
            // INVISIBLE rather than GONE keeps the empty slot's space so the other slot does not
            // shift.
            slot.visibility = View.INVISIBLE
            return
        }
        slot.visibility = View.VISIBLE
        val context = requireContext()
        val img = product.primaryImageUrl.trim()
        if (img.isNotEmpty()) {
            // Example: a density of 2.75 turns the 8dp corner radius into 22 px.
            val radius = Math.round(8f * context.resources.displayMetrics.density)
            EdgeToEdgeHelper.loadImageWithTransform(
                context,
                img,
                iv,
                radius,
                R.drawable.ic_mall_product_placeholder_64,
                R.drawable.ic_mall_product_placeholder_64,
            )
        } else {
            iv.setImageResource(R.drawable.ic_mall_product_placeholder_64)
        }
        val sub = product.subsidyAmount
        // The subsidy label shows only for a positive amount; null or zero hides it.
        if (sub != null && sub > 0.0) {
            subsidyTv.visibility = View.VISIBLE
            subsidyTv.text = context.getString(R.string.mall_home_subsidy_unit, sub)
        } else {
            subsidyTv.visibility = View.GONE
        }
        priceTv.text = formatBannerCardPrice(product.salePrice)
        // Tapping a slot opens product detail with that product's id and shop id.
        slot.setOnClickListener {
            ARouter.getInstance().build("/mall/product_detail")
                .withLong("product_id", product.productId)
                .withLong("shop_id", product.shopId)
                .navigation()
        }
    }

    private fun bindBannerRightOperation(b: ContentBinding, op: OperationItem) {
        val itemName = op.itemName
        b.seckillTitle.text = itemName?.let { LocalizedText(it.local, it.en).resolveText() } ?: ""
        val session = op.seckillSession
        // The countdown row shows and starts only for a session with time left.
        if (session != null && session.countdownSeconds > 0L) {
            b.seckillRow.visibility = View.VISIBLE
            updateBannerCountdownViews(b, session.countdownSeconds)
            startBannerCountdown(session.countdownSeconds, b)
        } else {
            b.seckillRow.visibility = View.GONE
        }
        // The grab tag depends only on a session existing, so it still shows when the countdown is
        // zero.
        val grabTag = session != null
        val productsSorted = op.products.sortedByDescending { it.stock ?: 1 }
        val first = productsSorted.getOrNull(0)
        bindBannerRightSlot(
            b.bannerRightSlot1,
            b.ivBannerRight1,
            b.ivBannerRight1Grab,
            b.tvBannerRight1Price,
            first,
            grabTag,
        )
        val second = productsSorted.getOrNull(1)
        bindBannerRightSlot(
            b.bannerRightSlot2,
            b.ivBannerRight2,
            b.ivBannerRight2Grab,
            b.tvBannerRight2Price,
            second,
            grabTag,
        )
        binding.layoutBannerSection.rightEntry.setOnClickListener(app.mainguide.NavClickListener(16))
    }

    private fun bindBannerRightSlot(
        slot: View,
        iv: ImageView,
        grabIv: ImageView,
        priceTv: TextView,
        product: Product?,
        showGrabTag: Boolean,
    ) {
        if (product == null) {
            slot.visibility = View.INVISIBLE
            return
        }
        slot.visibility = View.VISIBLE
        grabIv.visibility = if (showGrabTag) View.VISIBLE else View.GONE
        val context = requireContext()
        val img = product.primaryImageUrl.trim()
        if (img.isNotEmpty()) {
            val radius = Math.round(8f * context.resources.displayMetrics.density)
            EdgeToEdgeHelper.loadImageWithTransform(
                context,
                img,
                iv,
                radius,
                R.drawable.ic_mall_product_placeholder_64,
                R.drawable.ic_mall_product_placeholder_64,
            )
        } else {
            iv.setImageResource(R.drawable.ic_mall_product_placeholder_64)
        }
        priceTv.text = formatBannerCardPrice(product.salePrice)
        slot.setOnClickListener(app.mainguide.NavClickListener(15))
    }

    /**
     * operations must be non-empty, because index 0 is read without a check; applyMallHomeData
     * only calls this after checking. Only the first two operations are shown.
     */
    private fun bindBannerSection(operations: List<OperationItem>) {
        val b = binding.layoutBannerSection
        // Any running countdown stops before rebinding; the right card starts a new one only if
        // its session has time left.
        bannerCountDownTimer?.cancel()
        bannerCountDownTimer = null
        b.root.visibility = View.VISIBLE
        bindBannerLeftOperation(b, operations[0])
        if (operations.size >= 2) {
            b.rightRoot.visibility = View.VISIBLE
            bindBannerRightOperation(b, operations[1])
        } else {
            b.rightRoot.visibility = View.GONE
        }
    }

    private fun bindMerchantAdvertisement(items: List<AdvertisementItem>) {
        // Ads without a sortNo are ordered as if it were 8.
        val sortedItems = items.sortedBy { ad -> ad.sortNo ?: 8 }
        val container = binding.merchantBannerContent.root
        val bannerView = binding.merchantBannerContent.bannerMerchant
        if (sortedItems.isEmpty()) {
            container.visibility = View.GONE
            // An empty ad list hides the container and stops auto-play, but keeps the adapter for
            // a later reuse.
            bannerView.stop()
            return
        }
        container.visibility = View.VISIBLE
        bannerView.addBannerLifecycleObserver(viewLifecycleOwner)
        BannerConfigurator.setupBanner(bannerView)
        // Looping is fixed when the adapter is set, so it is enabled only when there is more than
        // one ad.
        val canLoop = sortedItems.size > 1
        val existing = bannerView.adapter as? MallBannerAdapter
        // The existing adapter is reused with new data only if its loop mode still matches.
        // Otherwise the banner is destroyed, reconfigured and given a new adapter.
        if (existing != null && bannerView.isInfiniteLoop == canLoop) {
            bannerView.setDatas(sortedItems)
        } else {
            if (existing != null) {
                bannerView.destroy()
                bannerView.addBannerLifecycleObserver(viewLifecycleOwner)
                BannerConfigurator.setupBanner(bannerView)
            }
            bannerView.setAdapter(MallBannerAdapter(sortedItems.toMutableList()), canLoop)
            bannerView.setDatas(sortedItems)
        }
        @Suppress("UNCHECKED_CAST")
        bannerView.setOnBannerListener(app.mall.main.BannerClickListener(this) as com.youth.banner.listener.OnBannerListener<AdvertisementItem>)
        bannerView.isAutoLoop(canLoop)
        if (canLoop) {
            val pageCount = sortedItems.size
            // This branch always has at least two pages, so every page stays attached while
            // looping.
            bannerView.viewPager2.offscreenPageLimit = if (pageCount >= 1) pageCount else 1
            bannerView.setIndicator(CircleIndicator(requireContext()))
            bannerView.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            val density = resources.displayMetrics.density
            bannerView.setIndicatorMargins(
                IndicatorConfig.Margins(0, 0, (10 * density).toInt(), (8 * density).toInt()),
            )
            bannerView.setIndicatorNormalColor(Color.parseColor("#99FFFFFF"))
            bannerView.setIndicatorSelectedColor(Color.parseColor("#FF333333"))
            // Auto-play starts only with loop mode; a single ad is stopped.
            bannerView.start()
        } else {
            bannerView.stop()
        }
    }

    /**
     * Hides every module and drops all per-tab category state and requests. The merchant banner is
     * stopped only on request, and any exception from stopping it is swallowed.
     */
    fun hideAllMallModules(stopMerchantBanner: Boolean) {
        binding.linearContent.root.visibility = View.GONE
        binding.layoutBannerSection.root.visibility = View.GONE
        binding.merchantBannerContent.root.visibility = View.GONE
        if (stopMerchantBanner) {
            runCatching { binding.merchantBannerContent.bannerMerchant.stop() }
        }
        binding.categoryTabBar.visibility = View.GONE
        hideMallSubCategoryBar()
        binding.vpMallCategory.visibility = View.GONE
        binding.vpMallCategory.adapter = null
        // Page listeners are cleared so a later setupCategoryTabs does not stack duplicates.
        binding.vpMallCategory.clearOnPageChangeListeners()
        viewModel.cancelCategoryRequests()
        categoryFetchStates.clear()
        categoryLastSubIndex.clear()
        categoryProductPages.clear()
        bannerCountDownTimer?.cancel()
        bannerCountDownTimer = null
    }

    fun showMallHomeSkeleton(visible: Boolean) {
        val skeleton: View = binding.mallHomeSkeleton.root
        skeleton.visibility = if (visible) View.VISIBLE else View.GONE
        // INVISIBLE keeps the content laid out beneath the skeleton, and refresh is disabled while
        // the skeleton shows.
        binding.swipeMallHome.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        if (visible) {
            skeleton.bringToFront()
            binding.errorView.hintContainer.visibility = View.GONE
            binding.swipeMallHome.isEnabled = false
            // The shimmer starts after layout and only if the skeleton is still visible then,
            // because a quick hide could run before the post.
            skeleton.post {
                if (skeleton.visibility == View.VISIBLE) {
                    (binding.mallHomeSkeleton.firstView as MallSkeletonShimmerLayout).start()
                }
            }
            return
        }
        binding.swipeMallHome.isEnabled = true
        (binding.mallHomeSkeleton.firstView as MallSkeletonShimmerLayout).stop()
    }

    private fun stopMallHomeSkeletonAnimation() {
        (binding.mallHomeSkeleton.firstView as MallSkeletonShimmerLayout).stop()
    }

    // Shrinks a leading currency sign so the amount stands out.
    private fun formatBannerCardPrice(price: Double): CharSequence {
        val text = NumberFormatter.formatPlain(price)
        // When the formatted text starts with the ¥ sign, that single character is drawn at 75%
        // size; any other text is returned as a plain string.
        if (!text.startsWith("\u00a5")) return text
        val spannable = SpannableString(text)
        spannable.setSpan(RelativeSizeSpan(0.75f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Requests the next page only when every check passes: a fetch state exists for the current
     * chip, the list shows real products, the server said more remain, and no load-more is already
     * running. The request uses the state's nextPage.
     */
    fun loadMoreCategoryProducts(primaryIndex: Int) {
        if (!isAdded) return
        val subIdx = categoryLastSubIndex[primaryIndex] ?: 0
        val fk = categoryFilterKey(primaryIndex, subIdx)
        val state = categoryFetchStates[fk] ?: return
        val page = categoryProductPages[primaryIndex] ?: return
        val list = page.recyclerView
        if (list.adapter !== page.productAdapter) return
        val adapter = page.productAdapter
        if (adapter.data.isEmpty()) return
        if (!state.expectHasMore) return
        // Only one load-more can be in flight across all tabs, as the view model tracks it.
        if (viewModel.isCategoryMoreLoading()) return
        val tab = sortedCategoryTabs.getOrNull(primaryIndex) ?: return
        val frontId = tab.frontCategoryId
        val subProductCategoryId = resolveFrontCategoryIdParam(primaryIndex, subIdx)
        viewModel.loadCategoryMore(primaryIndex, state.nextPage, frontId, subProductCategoryId)
    }

    /**
     * The result is applied to the tab's current chip. A response is dropped when no fetch state
     * exists or the list shows a skeleton.
     */
    fun applyCategoryProductMorePage(primaryIndex: Int, page: CategoryProductData) {
        val subIdx = categoryLastSubIndex[primaryIndex] ?: 0
        val fk = categoryFilterKey(primaryIndex, subIdx)
        val state = categoryFetchStates[fk] ?: return
        val pageHolder = categoryProductPages[primaryIndex] ?: return
        val list = pageHolder.recyclerView
        if (list.adapter !== pageHolder.productAdapter) return
        val adapter = pageHolder.productAdapter
        adapter.addData(page.products)
        // Uses a page size of 10. Example: after applying page 2, nextPage becomes 3.
        state.expectHasMore = page.hasMoreForPaging(10)
        state.nextPage++
        val hasMore = page.hasMoreForPaging(10)
        val load = adapter.loadMoreModule
        // The load-more footer either becomes ready again or shows the end state.
        if (hasMore) load.loadMoreComplete() else LoadMoreHelper.endLoadMore(list, load)
        (activity as? MainBottomHost)?.requestMainBottomInsets()
    }

    /**
     * A failed first page clears the list, removes the skeleton and hides the empty view, because
     * the request failed and emptiness is not confirmed.
     */
    fun applyCategoryProductFirstPageError(primaryIndex: Int) {
        val page = categoryProductPages[primaryIndex] ?: return
        page.productAdapter.setNewDataCompat(emptyList())
        hideCategoryProductSkeleton(primaryIndex)
        syncCategoryListEmptyState(primaryIndex, false)
    }

    fun applyCategoryProductMorePageError(primaryIndex: Int) {
        val adapter = categoryProductPages[primaryIndex]?.productAdapter ?: return
        val current = categoryProductPages[primaryIndex]?.recyclerView?.adapter
        // A failure counts only if the real adapter is attached; a list showing the skeleton is
        // left alone.
        if (current !== adapter) return
        adapter.loadMoreModule.loadMoreFail()
    }

    /**
     * Resolves a string in a given locale through a temporary configuration context, without
     * changing the app's locale.
     */
    private fun mallStringInLocale(@StringRes resId: Int, locale: Locale): String {
        val ctx = requireContext()
        val base = ctx.resources.configuration
        val localized = Configuration(base).apply { setLocale(locale) }
        return ctx.createConfigurationContext(localized).getString(resId)
    }

    private fun showCategoryProductSkeleton(primaryIndex: Int) {
        val page = categoryProductPages[primaryIndex] ?: return
        val list = page.recyclerView
        // Stops any fling so the list does not keep scrolling while its adapter is swapped.
        list.stopScroll()
        CommonUtils.updateEmptyState(page.emptyBinding, list, false)
        // The adapter is swapped and the list scrolled to the top only on a change, so repeat
        // calls do not reset an already-shown skeleton.
        if (list.adapter !== page.skeletonAdapter) {
            list.adapter = page.skeletonAdapter
            list.scrollToPosition(0)
        }
    }

    /**
     * Swaps the real adapter back in only when needed and makes sure the list is visible.
     */
    private fun hideCategoryProductSkeleton(primaryIndex: Int) {
        val page = categoryProductPages[primaryIndex] ?: return
        val list = page.recyclerView
        list.visibility = View.VISIBLE
        val realAdapter = page.productAdapter
        if (list.adapter !== realAdapter) list.adapter = realAdapter
        (activity as? MainBottomHost)?.requestMainBottomInsets()
    }

    private fun prepareCategoryLoadingUi(primaryIndex: Int) {
        val page = categoryProductPages[primaryIndex] ?: return
        val chrome = page.emptyBinding
        // A visible empty view is left as it is until the new result arrives.
        if (chrome.root.visibility == View.VISIBLE) return
        val list = page.recyclerView
        val adapter = page.productAdapter
        val hasReal = list.adapter === adapter && adapter.data.isNotEmpty()
        val hasSkel = list.adapter === page.skeletonAdapter
        // The skeleton replaces real products, or fills a list that has nothing yet. Only a list
        // already showing the skeleton is skipped.
        if (hasReal || !hasSkel) {
            showCategoryProductSkeleton(primaryIndex)
        }
    }

    fun applyCategoryProductFirstPage(primaryIndex: Int, subIndex: Int, data: CategoryProductData) {
        // A response for a chip the user has left is ignored.
        if (categoryLastSubIndex[primaryIndex] != subIndex) return
        val page = categoryProductPages[primaryIndex] ?: return
        val fk = categoryFilterKey(primaryIndex, subIndex)
        // Example: the key "2_1" gets a fresh state if none exists; after this page, nextPage is 2
        // and expectHasMore follows the page-size-10 check.
        val state = categoryFetchStates.getOrPut(fk) { CategoryPageFetchState(1, false) }
        val hasMore = data.hasMoreForPaging(10)
        state.nextPage = 2
        state.expectHasMore = hasMore
        val adapter = page.productAdapter
        adapter.setNewDataCompat(data.products)
        hideCategoryProductSkeleton(primaryIndex)
        val list = page.recyclerView
        val load = adapter.loadMoreModule
        if (hasMore) load.loadMoreComplete() else LoadMoreHelper.endLoadMore(list, load)
        (activity as? MainBottomHost)?.requestMainBottomInsets()
        if (hasMore) {
            // A first page that does not fill the list cannot be scrolled, so request the next one.
            list.post {
                if (!isAdded) return@post
                // The checks are repeated after the post because the chip, tab or adapter may have
                // changed before it runs.
                val currentSub = categoryLastSubIndex[primaryIndex] ?: return@post
                if (categoryFilterKey(primaryIndex, currentSub) != fk) return@post
                val st = categoryFetchStates[fk] ?: return@post
                if (!st.expectHasMore) return@post
                val holderNow = categoryProductPages[primaryIndex] ?: return@post
                if (list.adapter !== holderNow.productAdapter) return@post
                if (viewModel.isCategoryMoreLoading()) return@post
                if (!list.canScrollVertically(1) && !list.canScrollVertically(-1)) {
                    loadMoreCategoryProducts(primaryIndex)
                }
            }
        }
        // The empty view shows only when the first page came back with no products.
        syncCategoryListEmptyState(primaryIndex, data.products.isEmpty())
    }

    private fun syncCategoryListEmptyState(primaryIndex: Int, confirmedNoData: Boolean) {
        val page = categoryProductPages[primaryIndex] ?: return
        val stateView = page.emptyBinding
        val list = page.recyclerView
        // The list stays visible under the empty view so it can still receive touches.
        if (confirmedNoData) {
            list.visibility = View.VISIBLE
            stateView.root.visibility = View.VISIBLE
            stateView.ivCoreEmptyIcon.visibility = View.VISIBLE
            stateView.tvCoreEmptyTitle.visibility = View.VISIBLE
            val root = stateView.root
            root.isClickable = false
            root.isFocusable = false
            // Forward touches so the list underneath still drives pull-to-refresh and scrolling.
            root.setOnTouchListener { _, event ->
                list.dispatchTouchEvent(event)
                true
            }
            // Brought to the front only while still attached to a parent, so the empty view draws
            // above the list.
            val parent = root.parent
            if (parent is ViewGroup && parent.indexOfChild(root) >= 0) {
                root.bringToFront()
            }
            return
        }
        // The touch forwarder is removed when hiding so later touches are not handled twice.
        stateView.root.setOnTouchListener(null)
        stateView.root.visibility = View.GONE
        list.visibility = View.VISIBLE
    }

    private fun setupCategoryTabs(categoryTabs: List<TabItem>) {
        // The previous tab, its front category id and chip index are read before the clearing
        // below, which would otherwise lose them.
        val previousPrimary = binding.vpMallCategory.currentItem
        val previousFrontId = sortedCategoryTabs.getOrNull(previousPrimary)?.frontCategoryId
        val previousSecondary = categoryLastSubIndex[previousPrimary] ?: 0
        // Tabs without a sortNo go last.
        sortedCategoryTabs = categoryTabs.sortedBy { it.sortNo ?: Int.MAX_VALUE }
        val labels = sortedCategoryTabs.map { tab ->
            tab.categoryName?.let { LocalizedText(it.local, it.en).resolveText() } ?: ""
        }
        // All per-tab state and pending requests are dropped, since indexes from the old tab list
        // no longer match.
        categoryProductPages.clear()
        categoryFetchStates.clear()
        categoryLastSubIndex.clear()
        viewModel.cancelCategoryRequests()
        binding.vpMallCategory.clearOnPageChangeListeners()
        binding.layoutMallSubCategoryChips.removeAllViews()
        mallSubCategoryChips = emptyList()

        // Every new tab list gets a new pager adapter.
        val pagerAdapter = MallPagerAdapter(labels, this, 1)
        binding.vpMallCategory.adapter = pagerAdapter

        binding.tabMallCategory.setViewPager(binding.vpMallCategory, labels.toTypedArray())
        // The old indicator controller is detached before a new one is bound to the fresh pager.
        categoryTabIndicatorBinder?.detach()
        val indicatorBinder = TabIndicatorController(
            binding.tabMallCategory,
            binding.ivIndicator,
            binding.vpMallCategory,
            resources.getDimension(R.dimen.mall_tab_indicator_last_char_slash_width),
            TabIndicatorStyle.LastChar,
        )
        indicatorBinder.attach()
        categoryTabIndicatorBinder = indicatorBinder

        binding.tabMallCategory.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            // Tapping the current tab again scrolls its list back to the top.
            override fun onTabReselect(position: Int) {
                smoothScrollCategoryListToTop(position)
            }
        })

        // Example: if the previously open tab's front category is now at index 3, index 3 reopens
        // with its old chip. If it is gone, the server's default tab opens with chip 0, or tab 0
        // when no default is flagged.
        val targetIndexFromApi = sortedCategoryTabs.indexOfFirst { it.isDefault }
            .takeIf { it >= 0 } ?: 0
        val previousFrontIndex = previousFrontId?.let { frontId ->
            sortedCategoryTabs.indexOfFirst { it.frontCategoryId == frontId }.takeIf { it >= 0 }
        }
        val targetPrimary =
            if (previousFrontIndex != null) previousFrontIndex
            else targetIndexFromApi
        val targetSub =
            if (previousFrontIndex != null) previousSecondary else 0

        // The tab strip is set and its selection and scroll callbacks are driven by hand, so the
        // indicator state matches before the first layout.
        binding.tabMallCategory.setCurrentTab(targetPrimary, false)
        binding.tabMallCategory.onPageSelected(targetPrimary)
        binding.tabMallCategory.onPageScrolled(targetPrimary, 0f, 0)
        binding.tabMallCategory.post(MallMainRunnable(this, 1))

        // Registered after the initial selection, so any page change caused above does not call
        // onMallCategoryTabActivated; the bind below does that work once.
        binding.vpMallCategory.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onMallCategoryTabActivated(position)
            }
        })

        bindSubCategoriesForPrimary(targetPrimary, targetSub)

        binding.vpMallCategory.post(MallMainRunnable(this, 2))
    }

    fun onMallCategoryTabActivated(primaryIndex: Int) {
        // Moves the indicator after the tab strip settles, returns the list to the top, and
        // rebinds chips with the tab's remembered selection.
        binding.tabMallCategory.post(MallMainRunnable(this, 0))
        smoothScrollCategoryListToTop(primaryIndex)
        bindSubCategoriesForPrimary(primaryIndex, categoryLastSubIndex[primaryIndex] ?: 0)
    }

    fun bindSubCategoriesForPrimary(primaryIndex: Int, preferredSubIndex: Int = 0) {
        val tab = sortedCategoryTabs.getOrNull(primaryIndex)
        val subs = (tab?.subCategories ?: emptyList()).sortedBy { it.sort_no ?: Int.MAX_VALUE }
        // A tab with no sub-categories hides the chip bar and loads unfiltered, with sub index 0.
        if (subs.isEmpty()) {
            hideMallSubCategoryBar()
            loadCategoryProducts(primaryIndex, 0)
            return
        }
        // The "all" label is built from the Simplified Chinese and English strings, so
        // LocalizedText can choose between them.
        val allLabel = LocalizedText(
            mallStringInLocale(R.string.mall_sub_category_all, Locale.SIMPLIFIED_CHINESE),
            mallStringInLocale(R.string.mall_sub_category_all, Locale.ENGLISH),
        )
        // The leading "all" chip stands for no sub-category filter.
        val displaySubs = listOf(SubCategory("", Int.MIN_VALUE, allLabel)) + subs
        // Example: a remembered index of 5 with three sub-categories (four chips) is clamped to 3.
        val safeIdx = preferredSubIndex.coerceIn(0, displaySubs.lastIndex)
        mallSubCategoryChips = displaySubs
        renderMallSubCategoryChips(primaryIndex, safeIdx)
        binding.layoutMallSubCategoryBar.visibility = View.VISIBLE
        // The tab bar is raised above the new chip row and the app bar re-laid out for the extra
        // height.
        binding.categoryTabBar.bringToFront()
        binding.mallAppBar.requestLayout()
        loadCategoryProducts(primaryIndex, safeIdx)
    }

    val Int.dp: Int
        get() = (this * resources.displayMetrics.density).toInt()

    private fun hideMallSubCategoryBar() {
        binding.layoutMallSubCategoryBar.visibility = View.GONE
        binding.layoutMallSubCategoryChips.removeAllViews()
        mallSubCategoryChips = emptyList()
    }

    /**
     * Rebuilds every chip for the tab, stores the selected index, resets the row to the start,
     * then scrolls the selection into view.
     */
    private fun renderMallSubCategoryChips(primaryIndex: Int, selectedIndex: Int) {
        val chipRow = binding.layoutMallSubCategoryChips
        chipRow.removeAllViews()
        val ctx = chipRow.context
        val inflater = LayoutInflater.from(ctx)
        val spacing = 8.dp
        mallSubCategoryChips.forEachIndexed { index, sub ->
            val chip = inflater.inflate(R.layout.item_mall_category, chipRow, false) as TextView
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // Chips after the first get an 8dp start margin.
            if (index > 0) lp.setMarginStart(spacing)
            chip.layoutParams = lp
            bindMallSubCategoryChip(chip, sub, isSelected = index == selectedIndex)
            // Each chip carries its tab and chip index for the click handler.
            chip.setOnClickListener(MallClickListener(this, primaryIndex, index))
            chipRow.addView(chip)
        }
        categoryLastSubIndex[primaryIndex] = selectedIndex
        binding.layoutMallSubCategoryBar.scrollTo(0, 0)
        scrollMallSubCategoryChipIntoView(selectedIndex)
    }

    private fun bindMallSubCategoryChip(chip: TextView, sub: SubCategory, isSelected: Boolean) {
        chip.text = sub.categoryName?.let { LocalizedText(it.local, it.en).resolveText() } ?: ""
        // Selected chips get the outlined background and green text; others get the plain
        // background and grey text.
        if (isSelected) {
            chip.setBackgroundResource(R.drawable.merchant_bg_subcategory_selected_stroke)
            chip.setTextColor(Color.parseColor("#08B94E"))
            return
        }
        chip.setBackgroundResource(R.drawable.merchant_bg_subcategory_unselected)
        chip.setTextColor(Color.parseColor("#999999"))
    }

    private fun selectMallSubCategoryChip(
        primaryIndex: Int,
        selectedIndex: Int,
        loadProducts: Boolean,
    ) {
        // Restyles the existing chips in place, without rebuilding them, and stores the clamped
        // selection.
        if (mallSubCategoryChips.isEmpty()) return
        val safeIdx = selectedIndex.coerceIn(0, mallSubCategoryChips.lastIndex)
        categoryLastSubIndex[primaryIndex] = safeIdx
        val chipRow = binding.layoutMallSubCategoryChips
        for (i in 0 until chipRow.childCount) {
            val chip = chipRow.getChildAt(i) as? TextView ?: continue
            mallSubCategoryChips.getOrNull(i)?.let { sub ->
                bindMallSubCategoryChip(chip, sub, isSelected = i == safeIdx)
            }
        }
        scrollMallSubCategoryChipIntoView(safeIdx)
        // Products reload only when loadProducts is true.
        if (loadProducts) loadCategoryProducts(primaryIndex, safeIdx)
    }

    private fun scrollMallSubCategoryChipIntoView(selectedIndex: Int) {
        val scroll = binding.layoutMallSubCategoryBar
        val chipRow = binding.layoutMallSubCategoryChips
        // An index with no chip view does nothing.
        val selected = chipRow.getChildAt(selectedIndex) ?: return
        selected.post {
            // The scroll is skipped until all three views have a width, and when every chip
            // already fits.
            if (!isAdded || view == null || selected.width <= 0 || chipRow.width <= 0 || scroll.width <= 0) return@post
            val visibleWidth = scroll.width - scroll.paddingStart - scroll.paddingEnd
            val contentWidth = chipRow.width
            if (visibleWidth <= 0 || contentWidth <= visibleWidth) return@post
            val maxScroll = (contentWidth - visibleWidth).takeIf { it > 0 } ?: return@post
            val chipRight = selected.right
            // Aim to center the chip, but never scroll past its left edge.
            val idealLeft = selected.left + selected.width / 2 - visibleWidth / 2
            // Example: a visible width of 300, content of 800 and a chip at left 400 with width
            // 100 give idealLeft 300, startX 300 and chipRight 500, so the row scrolls to 300,
            // clamped to the range 0 to 500.
            val startX = min(selected.left, idealLeft)
            val targetScrollX =
                if (chipRight > startX + visibleWidth) chipRight - visibleWidth else startX
            scroll.smoothScrollTo(targetScrollX.coerceIn(0, maxScroll), 0)
        }
    }

    /**
     * Resets paging for the chip and shows a cached first page at once, or a skeleton otherwise.
     * Any earlier request is cancelled and a fresh first page is still requested.
     */
    private fun loadCategoryProducts(primaryIndex: Int, subIndex: Int) {
        val tab = sortedCategoryTabs.getOrNull(primaryIndex) ?: return
        categoryLastSubIndex[primaryIndex] = subIndex
        val fk = categoryFilterKey(primaryIndex, subIndex)
        categoryFetchStates[fk] = CategoryPageFetchState(1, false)
        val frontId = tab.frontCategoryId
        val subProductCategoryId = resolveFrontCategoryIdParam(primaryIndex, subIndex)
        val cachedFirstPage = viewModel.peekCachedCategoryFirstPage(primaryIndex, subIndex)
        if (cachedFirstPage != null) {
            applyCategoryProductFirstPage(primaryIndex, subIndex, cachedFirstPage)
        } else {
            prepareCategoryLoadingUi(primaryIndex)
        }
        viewModel.cancelCategoryRequests()
        viewModel.loadCategoryFirstPage(primaryIndex, subIndex, frontId, subProductCategoryId)
    }

    private fun categoryFilterKey(primaryIndex: Int, subIndex: Int): String {
        // Example: tab 3, chip 1 gives "3_1".
        return "${primaryIndex}_$subIndex"
    }

    private fun smoothScrollCategoryListToTop(primaryIndex: Int) {
        val list = categoryProductPages[primaryIndex]?.recyclerView ?: return
        list.stopScroll()
        // Animates only when the list is not already at the top.
        if (list.canScrollVertically(-1)) {
            list.smoothScrollToPosition(0)
        }
    }

    // Sub index 0 is the "all" chip, which sends no sub-category id.
    private fun resolveFrontCategoryIdParam(primaryIndex: Int, subIndex: Int): String {
        // Sub indexes are shifted by one because of the leading chip. Example: index 2 returns the
        // trimmed front category id of the second sorted sub-category, and an index past the end
        // returns an empty string.
        val tab = sortedCategoryTabs.getOrNull(primaryIndex) ?: return ""
        val subs = (tab.subCategories ?: emptyList()).sortedBy { it.sort_no ?: Int.MAX_VALUE }
        if (subs.isEmpty()) return ""
        if (subIndex == 0) return ""
        val sub = subs.getOrNull(subIndex - 1)
        return sub?.frontCategoryId?.trim() ?: ""
    }

    fun bindAvailableCouponRedDot(hasAvailable: Boolean) {
        // The flag is stored even before the menu adapter exists, so the first adapter built picks
        // it up.
        hasAvailableCoupons = hasAvailable
        if (::menuPagerAdapter.isInitialized) {
            val ad = menuPagerAdapter
            // The adapter is redrawn only when the flag changes.
            if (ad.showAll != hasAvailable) {
                ad.showAll = hasAvailable
                ad.notifyDataSetChanged()
            }
        }
    }

    fun bindMallRightCartBadge(skuCount: Int) {
        val badge = binding.mallSearchRow.tvMallRightCartBadge
        // Zero or negative hides the badge; example: 150 shows "99+".
        if (skuCount <= 0) {
            badge.visibility = View.GONE
            badge.text = ""
            return
        }
        badge.visibility = View.VISIBLE
        badge.text = if (skuCount > 99) "99+" else skuCount.toString()
    }

    private fun refreshMallCartSkuBadge() {
        viewModel.loadCartSkuCount(AuthSession.getToken().trim())
    }
}
