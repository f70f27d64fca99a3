/*
 * Shows the points detail for one year and month as a paged list, with a picker for choosing
 * another month. The month comes from the intent arguments when they are valid and from the
 * current month otherwise. initView hands that month to the view model, writes the date label, and
 * builds the list with its empty state and load-more hooks. initData loads the first page, and
 * initObserver collects the view model's events while the activity is started. A picked year and
 * month go to the view model's selectYearMonth.
 */
package com.ixrivel.feature.mall.ui.points

import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.LoadNextPageScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.adapter.points.EvteLioDetailAdapter
import com.ixrivel.feature.mall.model.EvteLioDetailViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import app.base.DatePickerDialog
import app.ui.binding.EmptyStateBinding
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.evtelio.EvteLioDetailActivityBase
import app.evtelio.collectEvteLioDetailEventsWhenStarted
import camera.LifecycleScopes
import app.util3.CommonUtils
import app.util3.Router

@Route(path = "/mall/points/detail")
class EvteLioDetailActivity : EvteLioDetailActivityBase() {

    val viewModel: EvteLioDetailViewModel by viewModels()
    val adapter: EvteLioDetailAdapter = EvteLioDetailAdapter()
    lateinit var emptyBinding: EmptyStateBinding

    /**
     * A value of 0 means the argument was not passed. initView uses these fields only when the
     * year is positive and the month is in 1..12.
     */
    @Autowired(name = "points_year", required = false)
    @JvmField
    var pointsYear: Int = 0

    @Autowired(name = "points_month", required = false)
    @JvmField
    var pointsMonth: Int = 0

    // region 初始化

    override fun initView() {
        setTitleText(2131954201)
        setBackVisible(true)

        val now: Calendar = Calendar.getInstance()
        var year: Int = now[Calendar.YEAR]
        var month: Int = now[Calendar.MONTH] + 1

        // Both values are replaced together or not at all. For example, year 2 with month 13 fails
        // the check, so the current year and month are both kept instead of being mixed.
        val hasValidArgs: Boolean =
            pointsYear > 0 && pointsMonth in 1..12
        if (hasValidArgs) {
            year = pointsYear
            month = pointsMonth
        }

        // The picker later reads this month back through currentYear and currentMonth as its
        // initial selection.
        viewModel.initYearMonth(year, month)

        // The month is zero-padded to two digits, so month 3 shows as 03 next to the year. The
        // fixed locale keeps the digits the same on every device.
        this.binding.tvDate.text = String.format(Locale.CHINA, "%d年%02d月", year, month)

        val root: FrameLayout = binding.flPointsDetailRoot
        val emptyBinding: EmptyStateBinding =
            DaoUtils.inflateBinding(root, "flPointsDetailRoot", root)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        emptyBinding.root.layoutParams = params
        root.addView(emptyBinding.root)
        this.emptyBinding = emptyBinding
        emptyBinding.tvCoreEmptyTitle.text = getString(2131954202)

        // The empty view is added before the list is configured, so it is ready for the first
        // page's result.
        CommonUtils.updateEmptyState(emptyBinding, binding.rvPointsDetail, false)

        binding.rvPointsDetail.setLayoutManager(LinearLayoutManager(this))
        binding.rvPointsDetail.setAdapter(adapter)
        binding.rvPointsDetail.setItemAnimator(null)
        adapter.setNewInstance(mutableListOf())

        // The adapter's load-more module calls loadMore on the view model when the user reaches
        // the end of the loaded rows.
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadMore()
        }

        binding.rvPointsDetail.addOnScrollListener(LoadNextPageScrollListener(20, this))

        // The handler lives in the companion and takes the activity explicitly.
        binding.btnPickDate.setOnClickListener {
            onPickDateClick(this)
        }
    }

    override fun initData() {
        viewModel.loadFirstPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        // The month label, each page (rows, load-more state, empty state) and load-more errors.
        LifecycleScopes.lifecycleScope(this).launch { collectEvteLioDetailEventsWhenStarted(this@EvteLioDetailActivity) }
    }

    // endregion

    // region 点击事件

    companion object {
        private fun onPickDateClick(activity: EvteLioDetailActivity) {
            // The dialog opens on the view model's current month, which can differ from the month
            // passed in the intent once the user has picked another one.
            val selectedYear: Int = activity.viewModel.currentYear()
            val selectedMonth: Int = activity.viewModel.currentMonth()

            val now: Calendar = Calendar.getInstance()
            val min: Calendar = Calendar.getInstance()
            // The allowed range runs from the same month ten years back to the current month. For
            // example, with current month 6 of year Y, the bounds are Y-10/6 to Y/6.
            min.add(Calendar.YEAR, -10)
            val minYear: Int = min[Calendar.YEAR]
            val minMonth: Int = min[Calendar.MONTH] + 1
            val maxYear: Int = now[Calendar.YEAR]
            val maxMonth: Int = now[Calendar.MONTH] + 1
            // The day column is hidden, so the day bounds keep their defaults
            val minDay = 1
            val maxDay = 31
            val initialDay = 1

            require(minYear <= maxYear) { "minYear must be <= maxYear" }
            require(minMonth in 1..12 && maxMonth in 1..12) { "month must be in 1..12" }
            require(minDay in 1..31 && maxDay in 1..31) { "day must be in 1..31" }

            // Only the year and month are forwarded; the day from the dialog is ignored.
            val onDateSelected: (Int, Int, Int) -> Unit = { y, m, _ ->
                activity.viewModel.selectYearMonth(y, m)
            }
            // Looking up the tag first means a second tap while the dialog is showing does not
            // stack another dialog.
            if (activity.supportFragmentManager.findFragmentByTag("CoreDatePickerDialog") == null) {
                val dialog = DatePickerDialog()
                dialog.arguments = bundleOf(
                    "show_year" to true,
                    "show_month" to true,
                    "show_day" to false,
                    "min_year" to minYear,
                    "min_month" to minMonth,
                    "min_day" to minDay,
                    "max_year" to maxYear,
                    "max_month" to maxMonth,
                    "max_day" to maxDay,
                    "initial_year" to selectedYear,
                    "initial_month" to selectedMonth,
                    "initial_day" to initialDay,
                    "dim_amount" to 0.5f
                )
                // The dialog's result is unpacked into year, month and day for the local callback.
                dialog.onDateSelected = { r -> onDateSelected(r.year, r.month, r.day) }
                dialog.show(activity.supportFragmentManager, "CoreDatePickerDialog")
            }
        }
    }

    // endregion
}
