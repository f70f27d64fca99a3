/*
 * Shows one shop's home screen: a header with logo, name, fan count, star score, contact, address
 * and a follow button, above a category tab bar that pins at the top and drives a ViewPager of
 * per-category product lists. initData settles the shop id first, then initObserver registers base
 * events and starts the refresh. The public bindShopHeader, setupCategoryTabs,
 * applyShopFollowState and applyShopProduct* methods are where results are applied. Those methods
 * share categoryLastIndex, categoryProductPages and categoryFetchStates, all keyed by category
 * index, and they skip work when a page for that index is not registered. An app bar offset
 * listener switches the tab bar between its pinned and overlay looks.
 */
package com.ixrivel.feature.mall.ui.shop

import android.graphics.Color
import app.mall.shop.ShopHomeClickListener
import android.view.View
import android.util.SparseArray
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.product.MallProductAdapter
import com.ixrivel.feature.mall.data.CategoryItem
import com.ixrivel.feature.mall.data.ProductPageData
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.hasMoreForPaging
import com.ixrivel.feature.mall.model.MallShopHomeViewModel
import app.util3.CurrentUserHolder as CollectUtil
import app.util3.CommonUtils
import app.util3.Router
import app.ui.widget.TabIndicatorController
import app.ui.widget.TabIndicatorStyle
import kotlinx.coroutines.launch
import mall.pager.MallPagerAdapter
import app.mall.shop.CategoryPageFetchState
import app.mall.shop.MallShopBaseActivity
import app.mall.shop.ShopProductPage
import app.location2.ToastHelper
import app.location2.MediaPermissionHelper
import app.mall.shop.startShopHomeRefresh
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 商家首页：吸顶分类 Tab + [ViewPager] + 每页独立 [RecyclerView]；空数据时页内显示空视图。
 */
@Route(path = "/mall/shop_home")
class MallShopHomeActivity : MallShopBaseActivity() {

    /**
     * Filled by route injection; 0 means no id was passed, and initData then also tries the raw
     * intent extra.
     */
    @Autowired(name = "shop_id", required = false)
    @JvmField
    var shopId: Long = 0L

    val viewModel: MallShopHomeViewModel by viewModels()

    var shopInitialLoadDone = false
    var shopData: ShopData? = null
    /** 看自己店铺时为 true，不展示关注钮 */
    var isOwnShop = false
    /** 本地维护的关注状态（与 [ShopData.isFavorite] 同步） */
    var shopFollowSelected = false
    /**
     * Category list as given to setupCategoryTabs; its indices match tab, pager and map keys, so
     * it must be replaced only together with them.
     */
    private var sortedCategories: List<CategoryItem> = emptyList()
    /**
     * Index of the category currently shown; tab and page listeners compare against it so a change
     * loads products once, and first-page responses for any other index are dropped.
     */
    var categoryLastIndex = 0
    private var categoryTabIndicatorBinder: TabIndicatorController? = null
    /** 仅在切换吸顶态时写背景，避免每次滚动回调都 [MallShopHomeBinding] 刷新 */
    private var shopCategoryTabBarPinned: Boolean? = null

    /**
     * Per-index page holders (list plus empty view); every handler returns early when its index
     * has no entry here.
     */
    val categoryProductPages = SparseArray<ShopProductPage>()
    /**
     * Per-index paging cursor: the next page number to request and whether more pages are
     * expected.
     */
    private val categoryFetchStates = mutableMapOf<Int, CategoryPageFetchState>()

    override fun isFitsSystemWindows(): Boolean = true

    override fun setupImmersionBar() {
        if (!isImmersionBarEnabled()) return
        // Returns before styling when immersion is disabled.
        MediaPermissionHelper.setStatusBarStyle(this, true, null, null, false, null, null, 0)
    }

    override fun initData() {
        // The injected field wins; the intent extra is only a fallback, and a non-positive value
        // from either source counts as missing.
        val id = shopId.takeIf { it > 0L }
            ?: intent.getLongExtra("shop_id", 0L).takeIf { it > 0L }
        if (id == null) {
            ToastHelper.showMessage(this, getString(R.string.shop_id_invalid))
            // Without a valid id, nothing below can load, so the screen closes right after the
            // toast.
            finish()
            return
        }
        shopId = id
    }

    override fun initView() {
        applySystemBarInsets()
        setupShopCategoryTabBarStickyBackground()
        binding.ivBack.setOnClickListener(ShopHomeClickListener(this, 0))
        binding.ivCustomerService.setOnClickListener(app.mainguide.NavClickListener(22))
        binding.btnShopFollow.setOnClickListener(ShopHomeClickListener(this, 1))
    }

    /** 状态栏占位高度跟随系统栏 insets */
    private fun applySystemBarInsets() {
        // Runs on every insets dispatch, so the spacer and header padding follow rotation or a
        // system bar change.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            val statusBarView = binding.statusBarView
            val layoutParams = statusBarView.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = statusTop
            statusBarView.layoutParams = layoutParams
            // The header starts below the status bar too; the title row's 44dp is its paddingTop in the layout.
            binding.appBar.setPadding(0, statusTop, 0, 0)
            // Returned unconsumed so child views still receive the same insets.
            insets
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { startShopHomeRefresh(this@MallShopHomeActivity) }
    }

    private fun onShopFollowClick() {
        // Own shop and a shop not yet loaded both ignore the tap; a blank user id means not logged
        // in.
        if (isOwnShop) return
        val id = shopData?.shopId ?: return
        val userId = CollectUtil.getUserIdString()
        if (userId.isBlank()) {
            ToastHelper.showMessage(this, "请先登录")
            return
        }
        // Passes the current state so the view model can send the opposite action.
        viewModel.toggleShopFollow(id, userId, shopFollowSelected)
    }

    fun applyShopFollowState(followed: Boolean) {
        // Repeated results with the same value change nothing, so the fan count is not moved
        // twice.
        if (shopFollowSelected == followed) return
        shopFollowSelected = followed
        val d = shopData
        if (d != null) {
            val deltaFans = if (followed) 1 else -1
            // Adjusts the shown fan count locally by one, clamped at zero: 0 fans plus an unfollow
            // stays 0.
            val newFans = (d.favoriteCount + deltaFans).coerceAtLeast(0)
            shopData = d.copy(
                favoriteCount = newFans,
                isFollowed = followed
            )
            binding.tvFans.text = formatFans(newFans)
        }
        updateShopFollowButton()
    }

    private fun updateShopFollowButton() {
        val btn = binding.btnShopFollow
        // 自己店铺不展示关注钮；否则展示“关注”/“已关注”
        if (isOwnShop) {
            btn.isVisible = false
            return
        }
        btn.isVisible = true
        val status = shopFollowSelected
        if (status) {
            btn.background = ContextCompat.getDrawable(
                this,
                R.drawable.bg_mall_shop_home_follow_pill
            )
            btn.setTextColor(0xFF999999.toInt())
            btn.text = getString(R.string.shop_followed)
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            btn.background = ContextCompat.getDrawable(
                this,
                R.drawable.bg_mall_shop_home_follow_btn
            )
            btn.setTextColor(0xFFFFFFFF.toInt())
            btn.text = getString(R.string.shop_follow)
            btn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_mall_shop_home_add_white,
                0,
                0,
                0
            )
            val icon2 = btn.resources.displayMetrics.density
            // Puts 2dp between icon and text: at density 3 that is 6px.
            btn.compoundDrawablePadding = (2 * icon2).toInt()
        }
    }

    fun bindShopHeader(data: ShopData) {
        val logo = data.shopLogoUrl.orEmpty().trim()
        if (logo.isNotEmpty()) {
            // 8dp corner radius in pixels, e.g. density 2.75 gives 22px.
            val cornerPx = (8f * resources.displayMetrics.density).roundToInt()
            MediaPermissionHelper.loadImageWithTransformDefaults(
                this, logo, binding.ivShopLogo,
                cornerPx, R.drawable.ic_member_default_avatar, 0
            )
        } else {
            binding.ivShopLogo.setImageResource(R.drawable.ic_member_default_avatar)
        }
        // A blank or null name falls back to the default name string; contact below follows the
        // same rule, while a blank address hides its row.
        binding.tvName.text = data.shopName.orEmpty().trim().ifEmpty { getString(R.string.shop_name_default) }
        binding.tvFans.text = formatFans(data.favoriteCount)
        bindStars(data.shopScore)

        binding.tvContact.text = data.contactMobile.orEmpty().trim().ifEmpty { getString(R.string.shop_contact_empty) }
        val addr = data.shopAddress.orEmpty().trim()
        binding.rowAddress.isVisible = addr.isNotEmpty()
        binding.tvAddress.text = addr

        // Refreshes the button because isOwnShop or the follow state may have been set before the
        // header is bound.
        updateShopFollowButton()
    }

    private fun bindStars(score: Double) {
        val s = score.coerceAtMost(5.0)
        // Rounds up from .75: a score of 3.75 gives 4 filled stars, 3.7 gives 3; negative scores
        // give 0 and scores above 5 are capped.
        val filled = (s + 0.25).toInt().coerceIn(0, 5)
        val stars = listOf(
            binding.ivS1, binding.ivS2, binding.ivS3, binding.ivS4, binding.ivS5
        )
        stars.forEachIndexed { i, iv ->
            iv.setImageResource(
                if (i < filled) R.drawable.ic_star_filled_red
                else R.drawable.ic_star_outline_gray
            )
        }
        binding.tvScore.text = String.format(Locale.getDefault(), "%.1f", s)
    }

    /**
     * Rebuilds everything for a new category list: old pages, cursors, page listeners and
     * in-flight product requests are discarded first so no stale response lands on a new page.
     */
    fun setupCategoryTabs(items: List<CategoryItem>) {
        sortedCategories = items
        categoryProductPages.clear()
        categoryFetchStates.clear()
        binding.vpShopCategory.clearOnPageChangeListeners()
        viewModel.cancelShopProductRequests()
        // An empty list hides the tab bar, drops the indicator and clears the pager adapter.
        if (items.isEmpty()) {
            binding.containerCategoryTabs.isVisible = false
            binding.tabShopCategory.isVisible = false
            categoryTabIndicatorBinder?.detach()
            categoryTabIndicatorBinder = null
            binding.vpShopCategory.setAdapter(null)
            return
        }
        binding.containerCategoryTabs.isVisible = true
        binding.tabShopCategory.isVisible = true
        binding.vpShopCategory.setAdapter(
            MallPagerAdapter(
                items,
                this,
                2
            )
        )
        // Links the tab bar to the pager after the adapter is set, so the tabs can read the pages.
        binding.tabShopCategory.setViewPager(binding.vpShopCategory)
        // Detaches any previous indicator before attaching a new one, so only one stays bound to
        // the tab bar.
        categoryTabIndicatorBinder?.detach()
        categoryTabIndicatorBinder =
            TabIndicatorController(
                binding.tabShopCategory,
                binding.ivShopTabIndicator,
                binding.vpShopCategory,
                0f,
                TabIndicatorStyle.Center
            ).also { it.attach() }
        binding.tabShopCategory.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab taps and pager swipes both update categoryLastIndex; whichever runs first
                // loads, and the other sees the same index and returns.
                if (position == categoryLastIndex) return
                categoryLastIndex = position
                loadShopProductsForTab(position)
            }

            override fun onTabReselect(position: Int) = Unit
        })
        binding.vpShopCategory.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == categoryLastIndex) return
                categoryLastIndex = position
                loadShopProductsForTab(position)
            }
        })
        val initial = 0.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        binding.vpShopCategory.setCurrentItem(initial)
        categoryLastIndex = initial
        // Loads the first category directly, since the index was already set to it and the
        // listeners would skip it.
        loadShopProductsForTab(initial)
    }

    /**
     * Starts a category from page 1: the cursor is reset, the empty view is shown as
     * not-yet-confirmed and any running product request is cancelled, so only one category loads
     * at a time.
     */
    fun loadShopProductsForTab(index: Int) {
        val d = shopData ?: return
        val sid = d.shopId.toString()
        val cat = sortedCategories.getOrNull(index) ?: return
        categoryFetchStates[index] = CategoryPageFetchState(1, false)
        syncEmptyState(index, confirmedNoData = false)
        viewModel.cancelShopProductRequests()
        viewModel.loadShopProductsFirstPage(
            primaryIndex = index,
            shopId = sid,
            frontCategoryId = cat.frontCategoryId.trim()
        )
    }

    fun applyShopProductFirstPage(primaryIndex: Int, data: ProductPageData) {
        val page = categoryProductPages[primaryIndex] ?: return
        // Drops a response for a category the user has already left.
        if (primaryIndex != categoryLastIndex) return
        val rv = page.recyclerView
        val ad = rv.adapter as? MallProductAdapter ?: return
        val st = categoryFetchStates.getOrPut(primaryIndex) { CategoryPageFetchState(1, false) }
        val hasMore = data.hasMoreForPaging(10)
        // After page 1 the next request is page 2; hasMore comes from hasMoreForPaging with 10 as
        // its argument.
        st.nextPage = 2
        st.expectHasMore = hasMore
        ad.setNewDataCompat(data.records)
        ad.loadMoreModule.let { if (hasMore) it.loadMoreComplete() else it.loadMoreEnd() }
        if (hasMore) {
            // Checked after layout: if the first page fits without scrolling in either direction,
            // load-more would never be triggered by a scroll, so the next page is requested here;
            // each guard re-checks that the state still holds.
            rv.post {
                if (isFinishing) return@post
                if (categoryLastIndex != primaryIndex) return@post
                val s = categoryFetchStates[primaryIndex] ?: return@post
                if (!s.expectHasMore) return@post
                if (rv.adapter !is MallProductAdapter) return@post
                if (viewModel.isShopProductMoreLoading()) return@post
                if (!rv.canScrollVertically(1) && !rv.canScrollVertically(-1)) {
                    loadMoreShopProducts(primaryIndex)
                }
            }
        }
        // The empty view is confirmed only when page 1 had no records.
        syncEmptyState(primaryIndex, confirmedNoData = data.records.isEmpty())
    }

    fun applyShopProductFirstPageError(primaryIndex: Int) {
        val page = categoryProductPages[primaryIndex] ?: return
        val ad = page.recyclerView.adapter as? MallProductAdapter ?: return
        // Clears the list but leaves the empty view unconfirmed, since a failed request does not
        // prove there is no data.
        ad.setNewDataCompat(emptyList())
        syncEmptyState(primaryIndex, confirmedNoData = false)
    }

    fun applyShopProductMorePage(primaryIndex: Int, data: ProductPageData) {
        val page = categoryProductPages[primaryIndex] ?: return
        val ad = page.recyclerView.adapter as? MallProductAdapter ?: return
        // Needs the cursor set by loadShopProductsForTab; without it the page is ignored.
        val st = categoryFetchStates[primaryIndex] ?: return
        ad.addData(data.records)
        st.expectHasMore = data.hasMoreForPaging(10)
        // Advances the cursor after appending, e.g. after page 2 arrives the next request asks for
        // page 3.
        st.nextPage++
        if (data.hasMoreForPaging(10)) {
            ad.loadMoreModule.loadMoreComplete()
        } else {
            ad.loadMoreModule.loadMoreEnd()
        }
    }

    fun applyShopProductMorePageError(primaryIndex: Int) {
        val page = categoryProductPages[primaryIndex] ?: return
        val ad = page.recyclerView.adapter as? MallProductAdapter ?: return
        // Marks load-more as failed; the cursor does not move, so a retry asks for the same page.
        ad.loadMoreModule.loadMoreFail()
    }

    fun loadMoreShopProducts(primaryIndex: Int) {
        val d = shopData ?: return
        val sid = d.shopId.toString()
        val cat = sortedCategories.getOrNull(primaryIndex) ?: return
        val st = categoryFetchStates[primaryIndex] ?: return
        val page = categoryProductPages[primaryIndex] ?: return
        val ad = page.recyclerView.adapter as? MallProductAdapter ?: return
        // Paging only extends a non-empty list that still expects more, and one more-page request
        // at a time.
        if (ad.data.isEmpty() || !st.expectHasMore) return
        if (viewModel.isShopProductMoreLoading()) return
        viewModel.loadShopProductsMorePage(
            primaryIndex = primaryIndex,
            shopId = sid,
            frontCategoryId = cat.frontCategoryId.trim(),
            pageNum = st.nextPage
        )
    }

    /**
     * 按是否确认无数据刷新该分类页的空视图。
     */
    private fun syncEmptyState(primaryIndex: Int, confirmedNoData: Boolean) {
        val page = categoryProductPages[primaryIndex] ?: return
        CommonUtils.updateEmptyState(
            page.emptyBinding,
            page.recyclerView,
            confirmedNoData
        )
    }

    /**
     * Below 10000 the plain count is shown; above, it is shown in units of 10000 with one decimal,
     * and a whole value drops the decimal: 12345 gives 1.2, 19999 rounds to 2.0 and shows as 2.
     */
    private fun formatFans(n: Int): String {
        if (n < 10000) return getString(R.string.shop_fans_count, n)
        val wan = n / 10000.0
        val r = (wan * 10).roundToInt() / 10.0
        return getString(
            R.string.shop_fans_count_wan,
            if (r == r.toLong().toDouble()) {
                "${r.toLong()}万"
            } else {
                String.format(Locale.CHINA, "%.1f万", wan)
            }
        )
    }

    private fun setupShopCategoryTabBarStickyBackground() {
        binding.appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val total = appBarLayout.totalScrollRange
                // Pinned once the app bar has scrolled its whole range, e.g. range 600 and offset
                // -600; a zero range never pins.
                val pinned = total > 0 && abs(verticalOffset) >= total
                applyShopHeaderPinnedChrome(pinned)
            }
        )
        // After the first layout the unpinned look is applied once.
        binding.appBar.post { onLayoutReady(this) }
    }

    /**
     * 切换吸顶态时更新 Tab 栏背景，并渐隐/渐显遮罩。
     */
    private fun applyShopHeaderPinnedChrome(pinned: Boolean) {
        // The cached state starts as null, so the first call always applies; later calls only act
        // when the state flips, not on every scroll offset.
        if (shopCategoryTabBarPinned == pinned) return
        shopCategoryTabBarPinned = pinned
        binding.viewShopTabBarBg.setBackgroundColor(if (pinned) SHOP_TAB_BAR_BG else Color.TRANSPARENT)
        binding.containerCategoryTabs.setBackgroundResource(
            if (pinned) {
                R.drawable.bg_shop_tab_bar_pill_pinned
            } else {
                R.drawable.bg_shop_tab_bar_pill_overlay
            }
        )
        // Cancels a running fade so a quick flip does not leave the mask at a stale alpha.
        binding.masksRound.animate().cancel()
        binding.masksRound.animate()
            .alpha(if (pinned) 0f else 1f)
            .setDuration(SHOP_HEADER_PINNED_CHROME_MS)
            .start()
    }

    /**
     * Detaches the indicator and cancels product requests before the base class tears down.
     */
    override fun onDestroy() {
        categoryTabIndicatorBinder?.detach()
        categoryTabIndicatorBinder = null
        viewModel.cancelShopProductRequests()
        super.onDestroy()
    }

    companion object {
        /**
         * Static entry points let outside click listeners reach this activity's private handlers.
         */
        @JvmStatic fun onCustomerServiceClick(view: View) = Router.navigateTo("/user/customer_service")
        @JvmStatic fun onBackClick(a: MallShopHomeActivity, v: View) = a.onBackPressedDispatcher.onBackPressed()
        @JvmStatic fun onFollowClick(a: MallShopHomeActivity, v: View) = a.onShopFollowClick()
        @JvmStatic
        fun onLayoutReady(activity: MallShopHomeActivity) {
            activity.applyShopHeaderPinnedChrome(false)
        }

        private val SHOP_TAB_BAR_BG = Color.parseColor("#FFFFFF")
        private const val SHOP_HEADER_PINNED_CHROME_MS = 150L
    }

}
