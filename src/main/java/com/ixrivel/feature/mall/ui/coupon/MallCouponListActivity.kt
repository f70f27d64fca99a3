/*
 * Shows the session user's coupons in a paged list with pull-to-refresh and load-more, adds a
 * title-bar link to the usage history screen, and offers a button that returns to the mall tab.
 * initView builds the views and listeners, initData asks the view model for the first page, and
 * initObserver feeds view model events into a collector bound to this activity. The
 * firstScreenSettled flag is set by a scroll listener and gates the empty state, so the empty
 * state appears only after the first screen has laid out and no coupons are held.
 */
package com.ixrivel.feature.mall.ui.coupon

import app.util3.AuthSession
import android.content.Intent
import app.mall.coupon.CouponListCallbacks
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location2.InsetsPaddingListener
import app.mall.coupon.CouponListActivityBase
import app.mall.coupon.CouponListEventCollector
import app.mall.order.SpacingItemDecoration
import app.ui.binding.EmptyStateBinding
import app.util3.CommonUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.coupon.MallCouponListAdapter
import com.ixrivel.feature.mall.model.MallCouponListViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import kotlinx.coroutines.launch

@Route(path = "/mall/coupon/list")
class MallCouponListActivity : CouponListActivityBase() {

    companion object {
        private const val DEFAULT_USER_ID_FALLBACK = ""
        /**
         * Static entry points that take the activity as an argument. refresh reloads the first
         * page and marks the load as coming from a swipe. loadMore asks for the next page.
         */
        @JvmStatic fun refresh(a: MallCouponListActivity) = a.viewModel.loadCoupons(a.resolveUserId(), isLoadMore = false, fromSwipe = true)
        @JvmStatic fun loadMore(a: MallCouponListActivity) = a.viewModel.loadCoupons(a.resolveUserId(), isLoadMore = true, fromSwipe = false)
    }

    /**
     * The view model comes from the activity's viewModels() delegate, so it is scoped to this
     * activity and outlives configuration changes.
     */
    val viewModel: MallCouponListViewModel by viewModels()

    /** 列表适配器 */
    val adapter = MallCouponListAdapter()

    /** 标记首屏是否已加载完成 */
    var firstScreenSettled = false

    /** 空态绑定 */
    private lateinit var emptyBinding: EmptyStateBinding

    /** 空态文案资源 */
    var emptyMessageRes = R.string.feature_empty_coupon

    override fun initView() {
        setTitleText(R.string.feature_mall_coupon_title)
        setBackVisible(true)
        setupUsageHistoryAction()

        // Inflates the empty-state layout against the list's root frame and stacks it at full size
        // over the list. It starts hidden, so only the list shows until a load finishes.
        val bindingEmptyState = DaoUtils.inflateBinding(binding.flCouponListRoot, "flCouponListRoot",
            binding.flCouponListRoot)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        bindingEmptyState.root.layoutParams = lp
        binding.flCouponListRoot.addView(bindingEmptyState.root)
        emptyBinding = bindingEmptyState
        CommonUtils.updateEmptyState(bindingEmptyState, binding.rvCoupons, false)

        // 下拉刷新
        binding.srlCouponList.setColorSchemeColors(Color.parseColor("#FF08B94E"))
        // Swipe and load-more each get their own callbacks object bound to this activity.
        binding.srlCouponList.setOnRefreshListener(CouponListCallbacks(this))

        adapter.onUseClick = { navigateToMallHome() }

        // 加载更多
        adapter.loadMoreModule.setOnLoadMoreListener(CouponListCallbacks(this))

        // RecyclerView
        binding.rvCoupons.layoutManager = LinearLayoutManager(this@MallCouponListActivity)
        binding.rvCoupons.adapter = adapter
        // With no item animator, list updates redraw without item animations.
        binding.rvCoupons.itemAnimator = null
        // The guard keeps the 12dp spacing decoration from stacking if initView runs again on the
        // same RecyclerView.
        if (binding.rvCoupons.itemDecorationCount == 0) {
            binding.rvCoupons.addItemDecoration(
                SpacingItemDecoration(12f, resources.displayMetrics.density)
            )
        }
        // Clears the adapter to an empty coupon list before the first load arrives.
        adapter.setCoupons(emptyList())

        binding.rvCoupons.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // onScrolled also fires with dx and dy of 0 after a layout changes the visible
                // range, so this can settle the first screen without a user scroll. Once the flag
                // is set, every later call returns at once.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (firstScreenSettled) return
                    if (recyclerView.childCount == 0) return
                    val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (lastPosition == -1) return
                    // For example, with 6 rows attached (childCount 6) and the last visible
                    // position at 5, 5 >= 5 settles the screen. A position of -1 means nothing is
                    // laid out yet and is skipped above.
                    if (lastPosition >= recyclerView.childCount - 1) {
                        firstScreenSettled = true
                        applyEmptyState()
                    }
                }
            })

        // 窗口 inset 变化时调整列表底部内边距
        val rvPaddingBottom = binding.rvCoupons.paddingBottom
        // The list's own bottom padding is read before the listener is installed and passed to it
        // as the base value. requestApplyInsets asks for an insets pass, so the listener runs even
        // if insets were already dispatched.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root,
            InsetsPaddingListener(binding.rvCoupons, rvPaddingBottom, 0))
        ViewCompat.requestApplyInsets(binding.root)
    }

    /** 在标题栏右侧添加"使用记录"入口 */
    private fun setupUsageHistoryAction() {
        // Returns silently if the title bar has no right-side container.
        val layout = binding.root.findViewById<LinearLayout>(R.id.llTitleRight) ?: return
        layout.visibility = View.VISIBLE
        val view = TextView(this)
        view.text = getString(R.string.feature_mall_coupon_usage_title)
        view.setTextColor(ContextCompat.getColor(this, R.color.feature_mall_title_action))
        view.textSize = 14f
        view.typeface = Typeface.DEFAULT
        // The 8dp left and 12dp right padding are converted to pixels. At density 3 that gives
        // 24px and 36px.
        view.setPadding(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics).toInt(), 0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, view.resources.displayMetrics).toInt(), 0
        )
        view.gravity = Gravity.CENTER_VERTICAL
        view.setOnClickListener {
            ARouter.getInstance().build("/mall/coupon/usage_history").navigation(this@MallCouponListActivity)
        }
        // Index 0 puts the link first inside the right-side container.
        layout.addView(view, 0)
    }

    /**
     * 处理空态文案显示
     */
    fun applyEmptyState() {
        // Both conditions must hold. Before the first screen settles, the empty view stays hidden
        // even with no coupons, and the title text changes only when the empty view is shown.
        val showEmpty = firstScreenSettled && adapter.coupons.isEmpty()
        if (showEmpty) {
            emptyBinding.tvCoreEmptyTitle.text = getString(emptyMessageRes)
        }
        CommonUtils.updateEmptyState(emptyBinding, binding.rvCoupons, showEmpty)
    }

    /** 导航跳转到商城主页的"商城"tab */
    fun navigateToMallHome() {
        // SINGLE_TOP with CLEAR_TOP brings an existing main screen to the front and removes
        // screens above it. This activity then finishes either way.
        ARouter.getInstance().build("/app/main")
            .withString("select_tab_path", "/mall/main")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
        finish()
    }

    override fun initData() {
        viewModel.loadCoupons(resolveUserId(), isLoadMore = false, fromSwipe = false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Each page result replaces or extends the coupons, stops the spinner and sets the
            // empty state; a failed load-more marks the footer.
            viewModel.events.collect(CouponListEventCollector(this@MallCouponListActivity))
        }
    }

    /**
     * Returns the session's user id, or DEFAULT_USER_ID_FALLBACK when that id is empty.
     */
    fun resolveUserId(): String {
        val userId = AuthSession.getUserIdString()
        return if (userId.isEmpty()) DEFAULT_USER_ID_FALLBACK else userId
    }
}
