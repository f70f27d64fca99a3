/*
 * Shows a points screen with a record list, a full-size empty-state view laid over the list area,
 * and a button that leads to the monthly detail screen. initView builds the list and the empty
 * view. initData asks the view model to load the page. initObserver feeds the view model's events
 * into the screen only while it is started. The companion's openPointsDetail routes to the detail
 * screen with the current year and a one-based month.
 */
package com.ixrivel.feature.mall.ui.points

import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.adapter.points.EvteLioRecordAdapter
import com.ixrivel.feature.mall.model.EvteLioViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import app.ui.binding.EmptyStateBinding
import java.util.Calendar
import kotlinx.coroutines.launch
import app.evtelio.EvteLioActivityBase
import app.evtelio.EvteLioUiEventCollector
import camera.LifecycleScopes
import app.util3.CommonUtils
import app.util3.Router

@Route(path = "/mall/points")
class EvteLioActivity : EvteLioActivityBase() {

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and outlives
     * configuration changes.
     */
    val viewModel: EvteLioViewModel by viewModels()
    val adapter = EvteLioRecordAdapter()
    /**
     * Assigned in initView. Any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var emptyBinding: EmptyStateBinding

    companion object {
        @JvmStatic
        fun openPointsDetail(view: android.view.View) {
            val now: Calendar = Calendar.getInstance()
            // Calendar.MONTH counts from zero, so adding 1 gives 1..12, the range the detail
            // screen accepts. For example, MONTH 0 is sent as 1.
            Router.navigateWithParams(
                "/mall/points/detail",
                mapOf(
                    "points_year" to now[Calendar.YEAR],
                    "points_month" to now[Calendar.MONTH] + 1
                )
            )
        }
    }

    override fun initView() {
        setTitleText(2131954215)
        setBackVisible(true)

        val root: FrameLayout = binding.flPointsRecordsRoot
        val empty: EmptyStateBinding =
            DaoUtils.inflateBinding(root, "flPointsRecordsRoot", root)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Match-parent in both directions lets the empty view cover the whole list area in the
        // FrameLayout.
        empty.root.layoutParams = params
        root.addView(empty.root)
        this.emptyBinding = empty
        empty.tvCoreEmptyTitle.text = getString(2131954202)

        CommonUtils.updateEmptyState(emptyBinding, binding.rvPointsRecords, false)

        binding.rvPointsRecords.setLayoutManager(LinearLayoutManager(this))
        binding.rvPointsRecords.setAdapter(adapter)
        // With no item animator, swapping in a new record list does not animate rows.
        binding.rvPointsRecords.setItemAnimator(null)
        // The list starts empty and mutable so later events can fill or replace it.
        adapter.setNewInstance(mutableListOf())

        binding.btnPointsDetail.setOnClickListener(app.mainguide.NavClickListener(20))
    }

    override fun initData() {
        viewModel.loadPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        LifecycleScopes.lifecycleScope(this).launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Collection runs only while the activity is at least STARTED and is cancelled
                    // below it. Each event sets the points or replaces the records and the empty
                    // state.
                    viewModel.events.collect(EvteLioUiEventCollector(this@EvteLioActivity))
                }
            }
        }
    }
}
