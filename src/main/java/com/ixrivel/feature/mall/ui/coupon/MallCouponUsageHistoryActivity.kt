/*
 * Lists the session user's coupon records for one of two tabs, with pull-to-refresh, load-more and
 * an empty state that appears only after the first screen settles. The starting tab comes from the
 * optional coupon_usage_tab extra and is held in expiredSelected. That flag drives the tab styling
 * in applyTabUi and the status and label passed to every loadRecords call. Switching tabs restyles
 * both tabs and reloads the first page, while refresh and load-more reuse the current tab's
 * values. View model events are collected on the lifecycle scope by a collector bound to this
 * activity.
 */
package com.ixrivel.feature.mall.ui.coupon

import app.util3.AuthSession
import android.graphics.Color
import android.view.View
import app.mall.coupon.CouponUsageHistoryClickListener
import app.mall.coupon.CouponUsageHistoryCallbacks
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mall.coupon.CouponUsageHistoryActivityBase
import app.mall.coupon.CouponUsageHistoryEventCollector
import app.mall.order.SpacingItemDecoration
import app.ui.binding.EmptyStateBinding
import app.util3.CommonUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.coupon.MallCouponUsageRecordAdapter
import com.ixrivel.feature.mall.model.MallCouponUsageHistoryViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.launch

@Route(path = "/mall/coupon/usage_history")
class MallCouponUsageHistoryActivity : CouponUsageHistoryActivityBase() {

    companion object {
        private const val DEFAULT_USER_ID_FALLBACK = ""
        /**
         * Static entry points that take the activity explicitly and forward to its private tab,
         * refresh and load-more methods. The View argument of the tab functions is not used.
         */
        @JvmStatic fun selectExpiredTab(a: MallCouponUsageHistoryActivity, v: View) = a.selectExpiredTab()
        @JvmStatic fun selectInvalidTab(a: MallCouponUsageHistoryActivity, v: View) = a.selectInvalidTab()
        @JvmStatic fun refresh(a: MallCouponUsageHistoryActivity) = a.refreshRecords()
        @JvmStatic fun loadMore(a: MallCouponUsageHistoryActivity) = a.loadMoreRecords()
    }

    /**
     * Filled from the intent extra of the same name when the activity is injected. It stays null
     * when the extra is absent.
     */
    @Autowired(name = "coupon_usage_tab", required = false)
    @JvmField
    var couponUsageTab: String? = null

    val viewModel: MallCouponUsageHistoryViewModel by viewModels()

    /** 列表适配器 */
    val adapter = MallCouponUsageRecordAdapter()

    /** 标记首屏加载完成 */
    var firstScreenSettled = false

    /** 空态绑定 */
    private lateinit var emptyBinding: EmptyStateBinding

    /** 空态提示文本 */
    var emptyMessageRes = R.string.feature_empty_coupon_usage_history

    /** 标记当前选中的是已过期 Tab */
    private var expiredSelected = true

    override fun initView() {
        setTitleText(R.string.feature_mall_coupon_usage_title)
        setBackVisible(true)
        // Any value other than "invalid", after trimming and lowercasing, selects the expired tab.
        // For example, null or "expired" give true, while " Invalid " becomes "invalid" and gives
        // false.
        expiredSelected = couponUsageTab?.let { tab ->
            tab.trim().lowercase(Locale.ROOT)
        } != "invalid"

        // The empty-state view is inflated and layered over the list at full size. It starts
        // hidden until applyEmptyState decides otherwise.
        val bindingEmptyState = DaoUtils.inflateBinding(binding.flUsageHistoryRoot, "flUsageHistoryRoot",
            binding.flUsageHistoryRoot)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        bindingEmptyState.root.layoutParams = lp
        binding.flUsageHistoryRoot.addView(bindingEmptyState.root)
        emptyBinding = bindingEmptyState

        CommonUtils.updateEmptyState(bindingEmptyState, binding.rvUsage, false)

        binding.srlUsageHistory.setColorSchemeColors(Color.parseColor("#FF08B94E"))
        binding.srlUsageHistory.setOnRefreshListener(CouponUsageHistoryCallbacks(this))
        adapter.loadMoreModule.setOnLoadMoreListener(CouponUsageHistoryCallbacks(this))

        binding.tvExpiredTab.setOnClickListener(CouponUsageHistoryClickListener(this, 0))

        binding.tvInvalidTab.setOnClickListener(CouponUsageHistoryClickListener(this, 1))

        binding.rvUsage.layoutManager = LinearLayoutManager(this@MallCouponUsageHistoryActivity)
        binding.rvUsage.adapter = adapter
        binding.rvUsage.itemAnimator = null
        // The guard keeps the 12dp spacing decoration from being added twice to the same
        // RecyclerView.
        if (binding.rvUsage.itemDecorationCount == 0) {
            binding.rvUsage.addItemDecoration(
                SpacingItemDecoration(12f, resources.displayMetrics.density)
            )
        }
        // Gives the adapter a fresh empty mutable list, which applyEmptyState later reads through
        // adapter.data.
        adapter.setNewInstance(ArrayList())
        binding.rvUsage.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // This also runs after layout with dx and dy of 0, and it settles once the last
                // visible position reaches childCount - 1. For example, 4 attached rows with the
                // last visible position at 3 settle the screen, while a position of 2 waits.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (firstScreenSettled) return

                    if (recyclerView.childCount == 0) return

                    val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (lastVisibleItemPosition == -1) return

                    if (lastVisibleItemPosition < recyclerView.childCount - 1) return

                    firstScreenSettled = true
                    applyEmptyState()
                }
            }
        )

        // Must run after expiredSelected is resolved above, so the starting tab is styled to match
        // the extra.
        applyTabUi()
    }

    /** 应用 Tab 样式: 选中项加粗并显示背景 */
    private fun applyTabUi() {
        // Exactly one tab gets the pill background, bold text and the selected color. The other
        // tab loses its background and goes back to the normal color and typeface.
        val selectedColor = ContextCompat.getColor(this, R.color.feature_mall_tab_selected)
        val normalColor = ContextCompat.getColor(this, R.color.feature_mall_tab_normal)
        if (expiredSelected) {
            binding.tvExpiredTab.setBackgroundResource(R.drawable.feature_bg_orange_gradient_pill)
            binding.tvExpiredTab.setTextColor(selectedColor)
            binding.tvExpiredTab.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvInvalidTab.background = null
            binding.tvInvalidTab.setTextColor(normalColor)
            binding.tvInvalidTab.setTypeface(Typeface.DEFAULT)
        } else {
            binding.tvInvalidTab.setBackgroundResource(R.drawable.feature_bg_orange_gradient_pill)
            binding.tvInvalidTab.setTextColor(selectedColor)
            binding.tvInvalidTab.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvExpiredTab.background = null
            binding.tvExpiredTab.setTextColor(normalColor)
            binding.tvExpiredTab.setTypeface(Typeface.DEFAULT)
        }
    }

    override fun initData() {
        requestFirstPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Each page result replaces or extends the list, stops the spinner and sets the
            // empty state; a failed load-more marks the footer.
            viewModel.events.collect(CouponUsageHistoryEventCollector(this@MallCouponUsageHistoryActivity))
        }
    }

    /** 刷新列表 */
    private fun refreshRecords() {
        // Reloads the first page for the current tab and marks the load as coming from a swipe.
        viewModel.loadRecords(resolveUserId(), resolveApiStatus(), resolveStatusPill(),
            isLoadMore = false, fromSwipe = true)
    }

    /** 加载更多 */
    private fun loadMoreRecords() {
        // Asks for the next page using the same user, status and label as the current tab.
        viewModel.loadRecords(resolveUserId(), resolveApiStatus(), resolveStatusPill(),
            isLoadMore = true, fromSwipe = false)
    }

    /** 选择已过期 Tab */
    private fun selectExpiredTab() {
        // Tapping the tab that is already selected does nothing, so it triggers no reload.
        if (expiredSelected) return
        expiredSelected = true
        applyTabUi()
        requestFirstPage()
    }

    /** 选择失效 Tab */
    private fun selectInvalidTab() {
        if (!expiredSelected) return
        expiredSelected = false
        applyTabUi()
        requestFirstPage()
    }

    /** 请求第一页数据 */
    private fun requestFirstPage() {
        // Used at start and after each tab switch. Not a swipe and not an append.
        viewModel.loadRecords(resolveUserId(), resolveApiStatus(), resolveStatusPill(),
            isLoadMore = false, fromSwipe = false)
    }

    /** 根据当前选中 Tab 决定后端 API 状态参数 */
    fun resolveApiStatus(): String {
        // The expired tab sends the status "USED" and the other tab sends "EXPIRED". The value is
        // recomputed on every call from expiredSelected.
        return if (expiredSelected) "USED" else "EXPIRED"
    }

    /** 根据当前选中 Tab 决定状态标签文案 */
    fun resolveStatusPill(): String {
        // The label string passed along with each load also follows the selected tab.
        return if (expiredSelected) {
            getString(R.string.feature_mall_coupon_status_expired)
        } else {
            getString(R.string.feature_mall_coupon_status_invalid)
        }
    }

    /** 更新空态文案 */
    fun applyEmptyState() {
        // The empty view is shown only when the first screen has settled and the adapter holds no
        // records. Its title text is set only in that case.
        val showEmpty = firstScreenSettled && adapter.data.isEmpty()
        if (showEmpty) {
            emptyBinding.tvCoreEmptyTitle.text = getString(emptyMessageRes)
        }
        CommonUtils.updateEmptyState(emptyBinding, binding.rvUsage, showEmpty)
    }

    /**
     * Returns the session's user id, or DEFAULT_USER_ID_FALLBACK when that id is empty.
     */
    fun resolveUserId(): String {
        val userId = AuthSession.getUserIdString()
        return if (userId.isEmpty()) DEFAULT_USER_ID_FALLBACK else userId
    }

}
