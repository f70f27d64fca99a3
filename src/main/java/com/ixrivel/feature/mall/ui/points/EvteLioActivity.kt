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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.evtelio.EvteLioActivityBase
import collections.MapUtils
import camera.LifecycleScopes
import app.common.unit.Pair2
import app.util3.CommonUtils
import app.util3.Router

@Route(path = "/mall/points")
class EvteLioActivity : EvteLioActivityBase() {

    val viewModel: EvteLioViewModel by viewModels()
    val adapter = EvteLioRecordAdapter(0)
    lateinit var emptyBinding: EmptyStateBinding

    companion object {
        @JvmStatic
        private fun openPointsDetail() {
            // Calendar.MONTH is zero-based, so one is added to send 1..12. For example, March
            // reads as 2 and is sent as 3. The detail screen accepts only 1..12.
            val now: Calendar = Calendar.getInstance()
            Router.navigateWithParams(
                "/mall/points/detail",
                MapUtils.toMap(
                    Pair2("points_year", now[Calendar.YEAR]),
                    Pair2("points_month", now[Calendar.MONTH] + 1)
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
        empty.root.layoutParams = params
        root.addView(empty.root)
        this.emptyBinding = empty
        empty.tvCoreEmptyTitle.text = getString(2131954202)

        // Called with false before any data exists. The observer later passes the real emptiness
        // of each page.
        CommonUtils.updateEmptyState(emptyBinding, binding.rvPointsRecords, false)

        binding.rvPointsRecords.setLayoutManager(LinearLayoutManager(this))
        binding.rvPointsRecords.setAdapter(adapter)
        // Each emission replaces the whole list, so item animations are turned off.
        binding.rvPointsRecords.setItemAnimator(null)
        adapter.setNewInstance(mutableListOf())

        binding.btnPointsDetail.setOnClickListener { openPointsDetail() }
    }

    override fun initData() {
        viewModel.loadPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        Router.startCoroutineOrDefault(LifecycleScopes.lifecycleScope(this)) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Collection runs only while the activity is at least STARTED and is cancelled
                    // below it. collectLatest drops an unfinished update once a newer page
                    // arrives.
                    viewModel.pageData.collectLatest {
                        // toMutableList always makes a new list, so the adapter never holds the
                        // view model's own list.
                        adapter.setNewInstance(it.data.toMutableList())
                        CommonUtils.updateEmptyState(emptyBinding, binding.rvPointsRecords, it.isEmpty)
                    }
                }
            }
        }
    }
}
