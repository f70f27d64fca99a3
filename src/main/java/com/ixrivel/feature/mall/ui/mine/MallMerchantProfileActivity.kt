/*
 * Builds the merchant "mine" profile screen: a header with name and avatar, three asset counters,
 * an order section that switches between a normal and a spirit scene, and a grid of tool entries.
 * User data comes from CurrentUserHolder. The cached user is applied once in initView, and each
 * non-null emission of its userInfo flow is applied again through applyUserProfile, which also
 * rebuilds the tool grid. The view model is only asked to loadProfile and refresh; its results are
 * not read here. Views get listener objects built with this activity and an integer index, and the
 * companion's handleClickN functions are numbered to match those indices.
 */
package com.ixrivel.feature.mall.ui.mine

import android.graphics.Color
import app.mall2.collectProfileLifecycle
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.mall2.BaseHiltActivity
import app.mall2.MerchantProfileClickListener
import app.mall2.MerchantProfileRefreshListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.mine.MallMerchantToolId
import mall.tools.MallMerchantToolItem
import mall.tools.ToolAdapter
import com.ixrivel.feature.mall.model.MallMerchantProfileViewModel
import app.util3.CurrentUserHolder
import app.util3.Router
import app.binding2.MallMerchantProfileBinding
import feed.discover.spirit.GridItemDecoration
import java.util.Locale
import kotlin.math.abs
import kotlin.math.round
import kotlinx.coroutines.launch
import app.location2.ToastHelper
import app.location2.MediaPermissionHelper.loadImageWithTransform

@Route(path = "/mall/merchant_profile")
class MallMerchantProfileActivity : BaseHiltActivity<MallMerchantProfileBinding>(MallMerchantProfileBinding::inflate) {

    /**
     * Receives loadProfile from initData and refresh from handleRefresh, and is passed to
     * registerBaseEvents.
     */
    val viewModel: MallMerchantProfileViewModel by viewModels()
    /**
     * Stays null until setupToolGrid runs. refreshToolItems returns early while it is null, so a
     * profile applied before that point leaves the grid untouched.
     */
    private var toolAdapter: ToolAdapter? = null

    /**
     * True selects the normal order scene and false the spirit scene. applyTab,
     * refreshOrderEntryIcons and navigateOrderList read it, and only handleClick9 and
     * handleClick10 change it.
     */
    private var orderTabIsNormal = true

    /**
     * setupToolGrid runs before the cached profile is applied so that the adapter exists when
     * applyUserProfile calls refreshToolItems.
     */
    override fun initView() {
        binding.nav.root.setBackgroundColor(Color.TRANSPARENT)
        binding.nav.barBackground.setBackgroundColor(Color.TRANSPARENT)
        binding.nav.tvTitle.apply {
            setTextColor(Color.parseColor("#333333"))
            textSize = 16f
        }
        setTitleText(getString(R.string.merchant_profile_title))
        setBackVisible(true)
        // Opens the same route as the CUSTOMER_SERVICE tool entry.
        setRightIcon(R.drawable.ic_mail_unread_badge) { Router.navigateTo("/mall/service/message") }
        binding.root.findViewById<ImageView>(R.id.iv_right)?.contentDescription =
            getString(R.string.merchant_profile_a11y_right_message)

        // These placeholders stay visible until a profile is applied, which happens in initView
        // only if a user is cached, or later when the flow emits a non-null user.
        binding.tvBalance.text = "0"
        binding.tvPoints.text = "0"
        binding.tvCoupon.text = "0"

        setupSwipeRefresh()
        setupToolGrid()
        // 先用当前缓存的用户信息渲染
        CurrentUserHolder.getUserInfo()?.let { applyUserProfile(it) }
        setupOrderTabs()
        setupClicks()
    }

    override fun initData() {
        viewModel.loadProfile()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectProfileLifecycle(this@MallMerchantProfileActivity) }
        lifecycleScope.launch {
            // Null emissions are skipped, so the screen keeps showing the last profile applied.
            CurrentUserHolder.userInfo.collect { profile ->
                if (profile != null) applyUserProfile(profile)
            }
        }
    }

    /** 将用户数据填充到 Header / 资产 / 工具网格 */
    fun applyUserProfile(profile: UserInfo) {
        // 用户信息
        val displayName = profile.nickname?.trim().orEmpty()
        // The nickname is trimmed first, so a null or whitespace-only nickname such as "   " falls
        // back to the default name, while "  Amy " shows as "Amy".
        binding.tvName.text = displayName.ifEmpty {
            getString(R.string.merchant_profile_default_name)
        }
        // The tag always shows the guest label, whatever the profile contains.
        binding.tvVipTag.text = getString(R.string.merchant_profile_vip_guest)
        // A null or blank avatar trims to an empty string, which selects the local placeholder
        // branch.
        bindMerchantAvatar(profile.avatar?.trim().orEmpty())

        // 资产数字
        binding.tvBalance.text = formatAssetAmount(profile.balance)
        binding.tvPoints.text = formatAssetAmount(profile.points)
        binding.tvCoupon.text = formatCouponCount(profile.couponCount)

        // 工具网格——入口随灵乔身份变化
        refreshToolItems()
    }

    /** 将用户头像 URL 加载到主页头像 ImageView；URL 为空时回退本地占位 */
    private fun bindMerchantAvatar(avatarUrl: String) {
        if (avatarUrl.isNotEmpty()) {
            // The size argument is 32 dp converted to pixels and rounded, for example 96 at
            // density 3.0. The default avatar drawable is passed for both of the last two
            // arguments.
            loadImageWithTransform(this, avatarUrl, binding.ivMerchantAvatar, Math.round(32 * resources.displayMetrics.density), R.drawable.ic_default_avatar, R.drawable.ic_default_avatar)
        } else {
            binding.ivMerchantAvatar.setImageResource(R.drawable.ic_default_avatar)
        }
    }

    /** 资产数字格式化：保留 2 位小数，整数不显示小数部分 */
    private fun formatAssetAmount(value: Double): String {
        // Rounds to cents. kotlin.math.round sends exact ties to the even integer, so 0.125
        // becomes 12.5 after scaling, rounds to 12 and gives 0.12, while 12.346 gives 12.35.
        val rounded = round(value * 100.0) / 100.0
        // Values within 0.001 of a whole number print without decimals and with grouping, so
        // 1234.0 shows as "1,234" and 1234.5 shows as "1,234.50".
        return if (abs(rounded - rounded.toLong()) < 0.001) {
            "%,d".format(Locale.CHINA, rounded.toLong())
        } else {
            "%,.2f".format(Locale.CHINA, rounded)
        }
    }

    /** 优惠券数量文本：大于 99 显示 "99+"，负数按 0 处理 */
    private fun formatCouponCount(count: Int): String {
        // For example, -3 shows as "0", 99 shows as "99", and 100 or more shows as "99+".
        val clamped = count.coerceAtLeast(0)
        return if (clamped > 99) "99+" else clamped.toString()
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.ixrivel_primary),
        )
        // Two separate listener instances serve as the refresh listener and the child-scroll
        // callback; the companion's handleRefresh and canChildScrollUp have matching shapes.
        binding.refreshLayout.setOnRefreshListener(MerchantProfileRefreshListener(this))
        binding.refreshLayout.setOnChildScrollUpCallback(MerchantProfileRefreshListener(this))
    }

    private fun setupToolGrid() {
        binding.rvTools.layoutManager = GridLayoutManager(this, TOOL_GRID_SPAN_COUNT)
        // With no item animator, the full rebuild in refreshToolItems redraws the grid without
        // change animations.
        binding.rvTools.itemAnimator = null
        binding.rvTools.isNestedScrollingEnabled = false
        // This guard stops a second decoration from stacking up if setupToolGrid runs again on the
        // same RecyclerView.
        if (binding.rvTools.itemDecorationCount == 0) {
            binding.rvTools.addItemDecoration(GridItemDecoration())
        }
        // The adapter's click lambda forwards the tapped tool id to onToolItemClick.
        toolAdapter = ToolAdapter { onToolItemClick(it) }.also {
            binding.rvTools.adapter = it
        }
        refreshToolItems()
    }

    /** 按灵乔身份重建工具列表，只保留可见项 */
    private fun refreshToolItems() {
        val adapter = toolAdapter ?: return
        val isSpirit = CurrentUserHolder.isSpiritVerified()
        val items = buildMerchantToolItems(isSpirit)
        // The adapter's own list is cleared and refilled in place, then fully redrawn. Only items
        // whose visible flag is true are kept, so a non-spirit user gets five tiles (wallet,
        // recommend friend, address, spirit join, customer service), which fill two rows at span
        // 4.
        adapter.items.apply {
            clear()
            addAll(items.filter { it.visible })
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The list order is the display order. The trailing Boolean flips on isSpirit so that only one
     * of SPIRIT_JOIN and SPIRIT_DESK is shown, and it is fixed to false for POINTS_GROWTH.
     */
    private fun buildMerchantToolItems(isSpirit: Boolean): List<MallMerchantToolItem> {
        return listOf(
            MallMerchantToolItem(MallMerchantToolId.WALLET, R.drawable.ic_merchant_tool_wallet, getString(R.string.merchant_profile_tool_wallet), true),
            MallMerchantToolItem(MallMerchantToolId.RECOMMEND_FRIEND, R.drawable.ic_merchant_tool_invite, getString(R.string.merchant_profile_tool_recommend_friend), true),
            MallMerchantToolItem(MallMerchantToolId.SHIPPING_ADDRESS, R.drawable.ic_merchant_tool_address, getString(R.string.merchant_profile_tool_address), true),
            MallMerchantToolItem(MallMerchantToolId.SPIRIT_JOIN, R.drawable.ic_merchant_tool_spirit_join, getString(R.string.merchant_profile_tool_spirit_join), !isSpirit),
            MallMerchantToolItem(MallMerchantToolId.SPIRIT_DESK, R.drawable.ic_merchant_tool_spirit_desk, getString(R.string.merchant_profile_tool_spirit_desk), isSpirit),
            MallMerchantToolItem(MallMerchantToolId.POINTS_GROWTH, R.drawable.ic_merchant_tool_point, getString(R.string.merchant_profile_tool_points_growth), false),
            MallMerchantToolItem(MallMerchantToolId.CUSTOMER_SERVICE, R.drawable.ic_merchant_tool_customer, getString(R.string.merchant_profile_tool_customer_service), true),
        )
    }

    /**
     * POINTS_GROWTH only shows a toast with its own label instead of navigating. WALLET and
     * SPIRIT_JOIN go through helper methods, and the other ids navigate directly.
     */
    fun onToolItemClick(id: MallMerchantToolId) {
        when (id) {
            MallMerchantToolId.SHIPPING_ADDRESS ->
                Router.navigateTo("/mall/shipping_address")
            MallMerchantToolId.SPIRIT_JOIN ->
                openSpiritApplyEntry()
            MallMerchantToolId.SPIRIT_DESK ->
                Router.navigateTo("/mall/spirit_workbench")
            MallMerchantToolId.POINTS_GROWTH ->
                ToastHelper.showMessage(this, getString(R.string.merchant_profile_tool_points_growth))
            MallMerchantToolId.CUSTOMER_SERVICE ->
                Router.navigateTo("/mall/service/message")
            MallMerchantToolId.WALLET ->
                openWalletEntry()
            MallMerchantToolId.RECOMMEND_FRIEND ->
                Router.navigateTo("/mall/invite/user")
        }
    }

    private fun openSpiritApplyEntry() {
        Router.navigateTo("/mall/spirit_onboard")
    }

    /**
     * 钱包入口分支：
     * - 未完成实名认证：toast 引导后跳「实名认证」；
     * - 已实名认证：进入钱包充值页。
     */
    private fun openWalletEntry() {
        // Navigation happens in both branches. An unverified user first sees a toast and is then
        // sent to real-name auth. The balance tab reuses this method through handleClick6.
        val route = when {
            !CurrentUserHolder.isRealNameVerified() -> {
                ToastHelper.showMessage(this, getString(R.string.merchant_profile_wallet_need_real_name))
                "/user/real_name_auth"
            }
            else -> "/mall/wallet/recharge"
        }
        Router.navigateTo(route)
    }

    /** 按当前 Tab（普通/灵乔）切换订单入口图标 */
    private fun refreshOrderEntryIcons() {
        // This local function is named apply, so the four-argument calls below resolve to it
        // rather than to Kotlin's scope function.
        fun apply(normal: Boolean, icon: ImageView, normalRes: Int, spiritRes: Int) {
            icon.setImageResource(if (normal) normalRes else spiritRes)
        }

        // The flag is read once so that all five tiles use the same scene.
        val normal = orderTabIsNormal
        apply(normal, binding.ivOrderTilePay, R.drawable.ic_order_pending_pay, R.drawable.ic_spirit_pending_pay)
        apply(normal, binding.ivOrderTileShip, R.drawable.ic_order_pending_ship, R.drawable.ic_order_pending_ship_spirit)
        apply(normal, binding.ivOrderTileReceive, R.drawable.ic_order_pending_receive, R.drawable.ic_order_pending_receive_spirit)
        apply(normal, binding.ivOrderTileReview, R.drawable.ic_merchant_order_pending_review, R.drawable.ic_merchant_order_pending_review_spirit)
        apply(normal, binding.ivOrderTileAll, R.drawable.ic_order_all_orders, R.drawable.ic_order_all_orders_spirit)
    }

    /**
     * Indices 0 to 8 are assigned here and 9 to 10 in setupOrderTabs, each matching the
     * companion's handleClickN of the same number.
     */
    private fun setupClicks() {
        binding.tvSettings.setOnClickListener(app.mainguide.NavClickListener(19))
        binding.tvProfileAction.setOnClickListener(app.mainguide.NavClickListener(18))
        binding.profileBackStyleRow.setOnClickListener(MerchantProfileClickListener(this, 0))

        binding.orderPendingPayTab.setOnClickListener(MerchantProfileClickListener(this, 1))
        binding.orderPendingShipTab.setOnClickListener(MerchantProfileClickListener(this, 2))
        binding.orderPendingReceiveTab.setOnClickListener(MerchantProfileClickListener(this, 3))
        binding.orderPendingReviewTab.setOnClickListener(MerchantProfileClickListener(this, 4))
        binding.orderAllTab.setOnClickListener(MerchantProfileClickListener(this, 5))

        binding.balanceTab.setOnClickListener(MerchantProfileClickListener(this, 6))
        binding.pointsTab.setOnClickListener(MerchantProfileClickListener(this, 7))
        binding.couponTab.setOnClickListener(MerchantProfileClickListener(this, 8))
    }

    /** 根据当前选中 Tab（普通/灵乔）携带 order_scene 跳转到订单列表页，并指定初始状态 Tab */
    fun navigateOrderList(statusFilter: String) {
        // For example, with the spirit tab selected, tapping the pending-ship tile sends
        // order_scene "spirit" and order_status_filter "pending_ship".
        val scene = if (orderTabIsNormal) ORDER_SCENE_NORMAL else ORDER_SCENE_SPIRIT
        Router.navigate(
            "/mall/order/list",
            mapOf(
                "order_scene" to scene,
                "order_status_filter" to statusFilter,
            ),
        )
    }

    /** 普通/灵乔双向 Tab 选中态样式切换 */
    fun applyTab() {
            // The selected tab gets dark bold text and a visible indicator. The other indicator is
            // set to INVISIBLE rather than GONE, so it keeps its space and the row does not shift.
            val selectedColor = Color.parseColor("#333333")
            val unselectedColor = Color.parseColor("#999999")
            if (orderTabIsNormal) {
                binding.tvOrderTabNormal.setTextColor(selectedColor)
                binding.tvOrderTabNormal.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                binding.tvOrderTabSpirit.setTextColor(unselectedColor)
                binding.tvOrderTabSpirit.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
                binding.indicatorNormal.visibility = View.VISIBLE
                binding.indicatorSpirit.visibility = View.INVISIBLE
            } else {
                binding.tvOrderTabSpirit.setTextColor(selectedColor)
                binding.tvOrderTabSpirit.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                binding.tvOrderTabNormal.setTextColor(unselectedColor)
                binding.tvOrderTabNormal.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
                binding.indicatorNormal.visibility = View.INVISIBLE
                binding.indicatorSpirit.visibility = View.VISIBLE
            }
            // The icons are refreshed on every call so that the order tiles follow the current
            // scene.
            refreshOrderEntryIcons()
    }

    private fun setupOrderTabs() {
        // Called before the listeners are attached, so the initial normal-scene style and icons
        // are set even if the user never taps a tab.
        applyTab()
        binding.orderTabNormal.setOnClickListener(MerchantProfileClickListener(this, 9))
        binding.orderTabSpirit.setOnClickListener(MerchantProfileClickListener(this, 10))
    }

    companion object {
        @JvmStatic fun handleRefresh(a: MallMerchantProfileActivity) = a.viewModel.refresh()
        /**
         * canScrollVertically(-1) checks for upward scrolling. It returns true while the scroll
         * view is scrolled below its top, which keeps pull-to-refresh from starting mid-content.
         */
        @JvmStatic fun canChildScrollUp(a: MallMerchantProfileActivity, parent: SwipeRefreshLayout, child: View?) = a.binding.scrollView.canScrollVertically(-1)
        /**
         * Index 0, the back-style row, only shows a coming-soon toast.
         */
        @JvmStatic fun handleClick0(a: MallMerchantProfileActivity, v: View) = ToastHelper.showMessage(a, a.getString(R.string.merchant_profile_coming_soon))
        @JvmStatic fun handleClick1(a: MallMerchantProfileActivity, v: View) = a.navigateOrderList(STATUS_PENDING_PAY)
        @JvmStatic fun handleClick2(a: MallMerchantProfileActivity, v: View) = a.navigateOrderList(STATUS_PENDING_SHIP)
        @JvmStatic fun handleClick3(a: MallMerchantProfileActivity, v: View) = a.navigateOrderList(STATUS_PENDING_RECEIVE)
        @JvmStatic fun handleClick4(a: MallMerchantProfileActivity, v: View) = a.navigateOrderList(STATUS_PENDING_REVIEW)
        @JvmStatic fun handleClick5(a: MallMerchantProfileActivity, v: View) = a.navigateOrderList(STATUS_ALL)
        @JvmStatic fun handleClick6(a: MallMerchantProfileActivity, v: View) = a.openWalletEntry()
        @JvmStatic fun handleClick7(a: MallMerchantProfileActivity, v: View) = Router.navigateTo("/mall/points")
        @JvmStatic fun handleClick8(a: MallMerchantProfileActivity, v: View) = Router.navigateTo("/mall/coupon/list")
        /**
         * Tabs 9 and 10 change the flag and restyle only when the selection actually changes, so
         * tapping the tab that is already selected does nothing.
         */
        @JvmStatic fun handleClick9(a: MallMerchantProfileActivity, v: View) { if (!a.orderTabIsNormal) { a.orderTabIsNormal = true; a.applyTab() } }
        @JvmStatic fun handleClick10(a: MallMerchantProfileActivity, v: View) { if (a.orderTabIsNormal) { a.orderTabIsNormal = false; a.applyTab() } }
        @JvmStatic fun onProfileActionClick(view: View) = ToastHelper.showMessage(view.context, view.context.getString(R.string.merchant_profile_coming_soon))
        @JvmStatic fun onProfileMenuClick(view: View) = ToastHelper.showMessage(view.context, view.context.getString(R.string.merchant_profile_coming_soon))
        /**
         * Four tool tiles fit in each grid row.
         */
        private const val TOOL_GRID_SPAN_COUNT = 4

        /**
         * These are sent as order_status_filter by navigateOrderList, one for each order tile.
         */
        private const val STATUS_PENDING_PAY = "pending_pay"
        private const val STATUS_PENDING_SHIP = "pending_ship"
        private const val STATUS_PENDING_RECEIVE = "pending_receive"
        private const val STATUS_PENDING_REVIEW = "pending_review"
        private const val STATUS_ALL = "all"

        /**
         * These are sent as order_scene, chosen by orderTabIsNormal.
         */
        private const val ORDER_SCENE_NORMAL = "normal"
        private const val ORDER_SCENE_SPIRIT = "spirit"
    }
}
