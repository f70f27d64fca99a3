/*
 * Shows spirit income records: header totals, a row of period tabs, the total for the chosen
 * period and a paged list that supports pull-to-refresh and load-more. initView sets up the title
 * bar, an empty-state view, the list and every click, refresh and load-more listener. initData
 * starts the first load, and initObserver collects the view model's ui flow through
 * MallStateHandler. The render methods write parts of that state into views, and lastPeriod
 * remembers the last rendered period so that tab animation runs only on a real switch. The date
 * and type sheets read the current ui value when they open and hand the user's choice back to the
 * view model.
 */
package com.ixrivel.feature.mall.ui.spirit

import app.ui.binding.EmptyStateBinding
import android.view.View
import app.mall.spirit.IncomeDetailClickListener
import app.mall.spirit.IncomeDetailListener
import app.mall.favorite2.MallStateHandler
import app.mall.spirit.BaseIncomeDetailActivity
import app.mall.spirit.SpiritIncomeDatePickerSheet
import mallbinding.ActivityMallSpiritIncomeDetailBinding
import app.mall.spirit.SpiritIncomeTypeBottomSheet
import app.mall.MallSupport
import app.util3.CommonUtils as EmptyStates
import app.location2.ToastHelper
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixrivel.feature.mall.ui.LoadNextPageScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritIncomeDetailAdapter
import com.ixrivel.feature.mall.data.SpiritIncomeDateRange
import com.ixrivel.feature.mall.data.SpiritIncomeHeader
import com.ixrivel.feature.mall.data.SpiritIncomePeriod
import com.ixrivel.feature.mall.data.SpiritIncomePeriodTotal
import com.ixrivel.feature.mall.model.MallSpiritIncomeDetailViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.mall.order.TextEffectRunnable

@Route(path = "/mall/spirit/income_detail")
class MallSpiritIncomeDetailActivity : BaseIncomeDetailActivity(ActivityMallSpiritIncomeDetailBinding::inflate) {

    /**
     * Assigned in initView; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emptyBinding: EmptyStateBinding
    /**
     * Stays null until the first renderPeriodTabs call, which is how that first call skips
     * animation.
     */
    private var lastPeriod: SpiritIncomePeriod? = null
    val viewModel: MallSpiritIncomeDetailViewModel by viewModels()
    val adapter = MallSpiritIncomeDetailAdapter()

    override fun initView() {
        binding.titleBar.barContent.setBackgroundColor(Color.TRANSPARENT)
        binding.titleBar.viewLineToolbar.setBackgroundColor(Color.TRANSPARENT)
        binding.titleBar.tvTitle.apply {
            setTextColor(Color.parseColor("#333333"))
            textSize = 18f
            setTypeface(Typeface.create(typeface, Typeface.NORMAL))
        }
        setTitleText(R.string.mall_spirit_income_detail)
        setBackVisible(true)

        val listRoot = binding.flIncomeListRoot
        // The returned binding is added to the list root below and filled to match it, so the
        // empty view covers the same area as the records list.
        val emptyResult = DaoUtils.inflateBinding(listRoot, "flIncomeListRoot", listRoot)
        emptyResult.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        listRoot.addView(emptyResult.root)
        emptyBinding = emptyResult
        // The title is set here once; it never changes with the period or the filter.
        emptyResult.tvCoreEmptyTitle.text = getString(R.string.mall_spirit_income_detail_empty)

        // Called with false before any data exists, which sets the initial empty-state display
        // before the first page arrives.
        EmptyStates.updateEmptyState(emptyBinding, binding.rvIncomeRecords, false)
        binding.rvIncomeRecords.layoutManager = LinearLayoutManager(this)
        binding.rvIncomeRecords.adapter = adapter
        // With no item animator, rows appended or replaced by paging and refresh appear without
        // the default change animations.
        binding.rvIncomeRecords.itemAnimator = null
        // Starts the adapter on an empty mutable list so the load-more module and later page
        // appends have a list to work on.
        adapter.setNewInstance(mutableListOf())
        adapter.loadMoreModule.setOnLoadMoreListener(IncomeDetailListener(this))
        binding.rvIncomeRecords.addOnScrollListener(LoadNextPageScrollListener(23, this))

        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorSkin))
        binding.refreshLayout.setOnRefreshListener(IncomeDetailListener(this))

        binding.tvPeriodToday.setOnClickListener(IncomeDetailClickListener(this, 0))
        binding.tvPeriodWeek.setOnClickListener(IncomeDetailClickListener(this, 1))
        binding.tvPeriodMonth.setOnClickListener(IncomeDetailClickListener(this, 2))
        binding.tvPeriodCustom.setOnClickListener(IncomeDetailClickListener(this, 3))
        binding.ivSpiritIncomeFilter.setOnClickListener(IncomeDetailClickListener(this, 4))

    }

    override fun initData() {
        viewModel.loadInitial()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { viewModel.ui.collect(MallStateHandler(16, this@MallSpiritIncomeDetailActivity)) }
    }

    /**
     * The sheet is seeded with the custom range held in the ui state at the moment it opens; a
     * later change to that state does not reach an open sheet.
     */
    private fun showCustomDateSheet() {
        val state = viewModel.ui.value
        val customRange = state.customRange
        val onRangePicked = { dateRange: SpiritIncomeDateRange ->
            viewModel.applyCustomRange(dateRange)
        }
        // The tag check stops a second sheet from stacking on top if the tab is tapped again while
        // one is showing.
        if (supportFragmentManager.findFragmentByTag("MallSpiritIncomeCustomDate") == null) {
            val sheet = SpiritIncomeDatePickerSheet()
            sheet.dateRange = customRange
            sheet.dateChangeCallback = onRangePicked
            sheet.show(supportFragmentManager, "MallSpiritIncomeCustomDate")
        }
    }

    private fun showSourceFilterSheet() {
        val state = viewModel.ui.value
        val options = state.incomeTypeOptions
        val selected = state.incomeTypeFilter
        val onTypeSelected = { incomeType: Int? ->
            viewModel.applyIncomeTypeFilter(incomeType)
        }
        if (supportFragmentManager.findFragmentByTag("MallSpiritIncomeFilter") == null) {
            val sheet = SpiritIncomeTypeBottomSheet()
            sheet.options = options
            sheet.selectedIncomeType = selected
            // The sheet reports a plain Int; any negative value is sent to the view model as null,
            // so -1 becomes null while 3 stays 3.
            sheet.onIncomeTypeSelected = { type -> onTypeSelected(type.takeIf { it >= 0 }) }
            sheet.show(supportFragmentManager, "MallSpiritIncomeFilter")
        }
    }

    fun renderHeader(header: SpiritIncomeHeader) {
        binding.tvSpiritIncomeTotal.text = MallSupport.priceSpan(14, 22, header.totalAmount)
        binding.tvSpiritIncomeMonth.text = MallSupport.priceSpan(9, 14, header.monthAmount)
    }

    /**
     * Example: the first call with WEEK does not animate (lastPeriod was null); WEEK then MONTH
     * animates only the month tab; MONTH again does not animate.
     */
    fun renderPeriodTabs(period: SpiritIncomePeriod) {
        // Only animate when switching away from a previously rendered period.
        val animate = lastPeriod != null && lastPeriod != period
        lastPeriod = period
        stylePeriodTab(binding.tvPeriodToday, SpiritIncomePeriod.TODAY == period, animate)
        stylePeriodTab(binding.tvPeriodWeek, SpiritIncomePeriod.WEEK == period, animate)
        stylePeriodTab(binding.tvPeriodMonth, SpiritIncomePeriod.MONTH == period, animate)
        stylePeriodTab(binding.tvPeriodCustom, SpiritIncomePeriod.CUSTOM == period, animate)
    }

    /**
     * Colour and font are applied to every tab on each call, but the scale animation runs only for
     * the selected tab and only when animate is true.
     */
    private fun stylePeriodTab(tv: TextView, selected: Boolean, animate: Boolean) {
        tv.setTextColor(ContextCompat.getColor(this, if (selected) R.color.colorMainDark else R.color.colorSub))
        tv.setTypeface(Typeface.create(if (selected) "sans-serif-medium" else "sans-serif", Typeface.NORMAL))
        if (animate && selected) {
            // Cancelling and snapping back to scale 1 first means a quick second switch starts
            // from normal size instead of from a half-finished scale.
            tv.animate().cancel()
            tv.scaleX = 1f
            tv.scaleY = 1f
            tv.animate().scaleX(1.08f).scaleY(1.08f).setDuration(120).withEndAction(TextEffectRunnable(tv, 1)).start()
        }
    }

    fun renderPeriodTotal(total: SpiritIncomePeriodTotal) {
        binding.tvSpiritIncomeCount.text = getString(R.string.mall_spirit_income_detail_total_count, total.count)
        binding.tvSpiritIncomeAmount.text = getString(
            R.string.mall_spirit_income_detail_period_amount,
            MallSupport.formatYuan(total.amount),
        )

    }

    companion object {
        /**
         * Animates a tab back to normal scale over the same 120 ms used for the grow step.
         */
        @JvmStatic fun resetTabScale(tv: TextView) = tv.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
        /**
         * These static entry points take the activity as a parameter; being in the companion, they
         * can reach the private sheet methods.
         */
        @JvmStatic fun onTodayTabClick(a: MallSpiritIncomeDetailActivity, v: View) = a.viewModel.selectPeriod(SpiritIncomePeriod.TODAY)
        @JvmStatic fun onWeekTabClick(a: MallSpiritIncomeDetailActivity, v: View) = a.viewModel.selectPeriod(SpiritIncomePeriod.WEEK)
        @JvmStatic fun onMonthTabClick(a: MallSpiritIncomeDetailActivity, v: View) = a.viewModel.selectPeriod(SpiritIncomePeriod.MONTH)
        @JvmStatic fun onCustomTabClick(a: MallSpiritIncomeDetailActivity, v: View) = a.showCustomDateSheet()
        @JvmStatic fun onFilterClick(a: MallSpiritIncomeDetailActivity, v: View) = a.showSourceFilterSheet()
        @JvmStatic fun onSwipeRefresh(a: MallSpiritIncomeDetailActivity) = a.viewModel.reloadFromSwipe()
        @JvmStatic fun onLoadMore(a: MallSpiritIncomeDetailActivity) = a.viewModel.loadMore()
    }
}
